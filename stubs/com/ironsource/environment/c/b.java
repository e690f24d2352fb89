/* Stand-in for the mediation SDK's device-model filter (com.ironsource): keeps the fields that say something. */
package com.ironsource.environment.c;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    /** A copy of md without empty or "unknown" values; null for null. */
    public static JSONObject a(JSONObject md) throws JSONException {
        if (md == null) {
            return null;
        }
        JSONObject kept = new JSONObject();
        for (Iterator<String> it = md.keys(); it.hasNext(); ) {
            String key = it.next();
            String value = md.optString(key);
            if (!value.isEmpty() && !value.equals("unknown")) {
                kept.put(key, md.get(key));
            }
        }
        return kept;
    }
}
