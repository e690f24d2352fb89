/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdSlot;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final AdSlot slot;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.slot = new AdSlot(placementId);
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /** "key_width" and "key_height" give the template's size in pixels. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        slot.load(() -> listener.onNativeAdLoaded(), error -> listener.onNativeAdLoadFail(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    /** Hands out the filled ad once; null when nothing is filled. */
    public NativeAd getNativeAd() {
        return slot.consume() ? new NativeAd(slot.info(), (int) localExtra.getOrDefault("key_width", 600),
                (int) localExtra.getOrDefault("key_height", 400)) : null;
    }
}
