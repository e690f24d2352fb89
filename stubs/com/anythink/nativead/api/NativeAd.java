/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/** A rendered ad is a solid card of the requested size with a close word ("X") in its corner. */
public class NativeAd {
    private final ATAdInfo info;
    private final int width;
    private final int height;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;
    private ATNativeAdView boundView;

    NativeAd(ATAdInfo info, int width, int height) {
        this.info = info;
        this.width = width;
        this.height = height;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * Always true in this stub, whereas in the AnyThink SDK the answer depends on the ad source
     * that filled the placement.
     */
    public boolean isNativeExpress() {
        return true;
    }

    /**
     * Draws a fixed colored card with a close label and ignores selfRenderView, unlike the SDK,
     * which renders the loaded ad's own content.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        View card = new View(view.getContext());
        card.setBackgroundColor(Color.rgb(0x00, 0x83, 0x8F));
        view.addView(card, new FrameLayout.LayoutParams(width, height));
        TextView close = new TextView(view.getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setContentDescription("close");
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        card.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo prepareInfo) {
        boundView = view;
        view.nativeAd = this;
        if (view.isAttachedToWindow()) {
            onViewShown(view);
        }
    }

    void onViewShown(ATNativeAdView view) {
        if (!impressed) {
            impressed = true;
            eventListener.onAdImpressed(view, info);
        }
    }

    public void destory() {
        if (boundView != null && boundView.nativeAd == this) {
            boundView.nativeAd = null;
            boundView.removeAllViews();
        }
    }
}
