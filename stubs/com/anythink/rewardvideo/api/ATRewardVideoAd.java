/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdSlot;

/** A shown video plays for 15 s, rewards at its end and is closed 1 s later. */
public class ATRewardVideoAd {
    private final AdSlot slot;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.slot = new AdSlot(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        slot.load(() -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    public boolean isAdReady() {
        return slot.isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public void show(Activity activity) {
        ATAdInfo info = slot.info();
        if (!slot.consume()) {
            AdSlot.post(0, () -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad is ready"), info));
            return;
        }
        AdSlot.post(0, () -> listener.onRewardedVideoAdPlayStart(info));
        AdSlot.post(15000, () -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        });
        AdSlot.post(16000, () -> listener.onRewardedVideoAdClosed(info));
    }
}
