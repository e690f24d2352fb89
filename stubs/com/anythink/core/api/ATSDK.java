/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.core.api;

import android.content.Context;

/** Keeps what it is given; traffic is never from the EU here, so no consent page is needed. */
public class ATSDK {
    public static boolean networkLogDebug;
    public static int gdprDataLevel;
    public static String appId;
    public static String appKey;
    public static String channel;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        callback.onResultCallback(false);
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprDataLevel;
    }

    public static void showGdprAuth(Context context, ATGDPRAuthCallback callback) {
        callback.onPageLoadFail();
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        gdprDataLevel = level;
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void setChannel(String value) {
        channel = value;
    }
}
