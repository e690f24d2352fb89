/* Stand-in for the init SDK (com.vliiedgg.mppoejd): keeps what it is given; no network. */
package com.vliiedgg.mppoejd.ad.core.callbacks;

public interface OnAdShowCallback {
    void onAdShowed(AdInfo adInfo);

    void onAdShowFailed();

    void onAdClicked(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);
}
