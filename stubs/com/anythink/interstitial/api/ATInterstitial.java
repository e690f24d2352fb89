/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdSlot;

/** A shown ad plays for 5 s and is closed 1 s after it ends. */
public class ATInterstitial {
    private final AdSlot slot;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.slot = new AdSlot(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        slot.load(() -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    public boolean isAdReady() {
        return slot.isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public void show(Activity activity) {
        if (!slot.consume()) {
            AdSlot.post(0, () -> listener.onInterstitialAdVideoError(new AdError("4001", "no ad is ready")));
            return;
        }
        ATAdInfo info = slot.info();
        AdSlot.post(0, () -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
        });
        AdSlot.post(5000, () -> listener.onInterstitialAdVideoEnd(info));
        AdSlot.post(6000, () -> listener.onInterstitialAdClose(info));
    }
}
