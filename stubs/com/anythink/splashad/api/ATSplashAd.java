/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdSlot;

/** A shown splash fills its container with one solid page for 3 s, then is dismissed. */
public class ATSplashAd {
    private final Context context;
    private final AdSlot slot;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.context = context;
        this.slot = new AdSlot(placementId);
        this.listener = listener;
    }

    /**
     * This stub ignores defaultAdSourceConfig, while the AnyThink SDK uses it as a fallback ad
     * source for the first load.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, String defaultAdSourceConfig) {
        this(context, placementId, listener);
    }

    public boolean isAdReady() {
        return slot.isReady();
    }

    public void loadAd() {
        slot.load(() -> listener.onAdLoaded(false), error -> listener.onNoAdError(error));
    }

    public void show(Activity activity, ViewGroup container) {
        if (!slot.consume()) {
            return;
        }
        ATAdInfo info = slot.info();
        View page = new View(context);
        page.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdSlot.post(0, () -> listener.onAdShow(info));
        AdSlot.post(3000, () -> {
            container.removeView(page);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
