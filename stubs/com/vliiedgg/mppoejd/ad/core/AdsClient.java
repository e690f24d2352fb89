/* Stand-in for the init SDK (com.vliiedgg.mppoejd): keeps what it is given; no network. */
package com.vliiedgg.mppoejd.ad.core;

import com.vliiedgg.mppoejd.ad.core.callbacks.OnAdShowCallback;

/** Keeps the callback that the init SDK's own ad shows report to. */
public class AdsClient {
    public static OnAdShowCallback onAdShowCallback;

    public static void setOnAdShowListener(OnAdShowCallback callback) {
        onAdShowCallback = callback;
    }
}
