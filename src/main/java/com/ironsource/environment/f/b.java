package com.ironsource.environment.f;

import com.ironsource.mediationsdk.r;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    private final r b = new r();
    /**
     * The key array is fixed when each instance is created.
     */
    public final String[] a = com.ironsource.environment.f.a.a();

    public final JSONObject a() throws JSONException {
        // This calls the static overload, so the b instance is not used.
        JSONObject data = r.a(this.a);
        return a(data);
    }

    // Replaces the "md" entry with its processed form when one is produced.
    public static JSONObject a(JSONObject data) throws JSONException {
        // optJSONObject gives null when "md" is missing or is not an object.
        JSONObject md = com.ironsource.environment.c.b.a(data.optJSONObject("md"));
        if (md != null) {
            data.put("md", md);
        }
        return data;
    }
}
