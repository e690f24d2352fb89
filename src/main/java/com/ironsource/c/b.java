/*
 * Static getters for three version strings: the SDK version from SDKUtils, the constant "7", and a
 * static field of com.ironsource.sdk.e.a.a.
 */
package com.ironsource.c;

import com.ironsource.sdk.utils.SDKUtils;

public final class b {
    public static String a() {
        String sdkVersion = SDKUtils.getSDKVersion();
        return sdkVersion;
    }

    public static String c() {
        return "7";
    }

    public static String b() {
        String omidVersion = com.ironsource.sdk.e.a.a.a;
        return omidVersion;
    }
}
