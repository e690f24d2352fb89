/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdSlot;

/** A filled banner is one solid strip; it reports its show once it is on screen, and a click. */
public class ATBannerView extends FrameLayout {
    private AdSlot slot = new AdSlot("");
    private ATBannerListener listener;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> listener.onBannerClicked(slot.info()));
    }

    public void setPlacementId(String placementId) {
        slot = new AdSlot(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return slot.status();
    }

    public void loadAd() {
        slot.load(() -> {
            shown = false;
            setBackgroundColor(Color.rgb(0xF9, 0xA8, 0x25));
            listener.onBannerLoaded();
            reportShow();
        }, error -> listener.onBannerFailed(error));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (!shown && slot.isReady() && isAttachedToWindow() && getVisibility() == VISIBLE) {
            shown = true;
            listener.onBannerShow(slot.info());
        }
    }
}
