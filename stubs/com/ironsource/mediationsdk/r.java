/* Stand-in for the mediation SDK's device-data collector (com.ironsource): reads what the device tells. */
package com.ironsource.mediationsdk;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** Returns the requested keys that it can read here; a key it cannot read is left out. */
public class r {
    /** This app's id on this device, made once while the app runs. */
    private static final String APP_SET_ID = UUID.randomUUID().toString();

    public JSONObject a(List<String> keys) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : keys) {
            data.putOpt(key, read(key));
        }
        return data;
    }

    public static JSONObject a(String[] keys) throws JSONException {
        return new r().a(Arrays.asList(keys));
    }

    private static Object read(String key) throws JSONException {
        switch (key) {
            case "md":
                return new JSONObject().put("model", Build.MODEL).put("manufacturer", Build.MANUFACTURER)
                        .put("brand", Build.BRAND).put("device", Build.DEVICE);
            case "osv":
                return Build.VERSION.RELEASE;
            case "apiLevel":
                return Build.VERSION.SDK_INT;
            case "lang":
                return Locale.getDefault().getLanguage();
            case "tz":
                return TimeZone.getDefault().getID();
            case "asid":
                return APP_SET_ID;
            case "lat":
                // This device has no ad-id service, so nothing limits tracking.
                return false;
            default:
                return null;
        }
    }
}
