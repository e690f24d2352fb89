/* Stand-in for the mediation SDK's utilities (com.ironsource): the SDK version it reports. */
package com.ironsource.sdk.utils;

public class SDKUtils {
    public static String getSDKVersion() {
        return "7.5.1";
    }
}
