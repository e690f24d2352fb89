/* Stand-in for the mediation SDK's logger (com.ironsource): writes to android.util.Log. */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronLog." + name(), message);
    }
}
