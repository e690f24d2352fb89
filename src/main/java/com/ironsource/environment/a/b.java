package com.ironsource.environment.a;

import com.ironsource.mediationsdk.r;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    /**
     * This instance owns a mutable copy of the key list.
     */
    private final ArrayList<String> a = new ArrayList<>(new a().a);
    private final r b = new r();

    public final JSONObject a() throws JSONException {
        JSONObject data = this.b.a(this.a);
        // Replace the "md" entry with its processed form when one is produced.
        JSONObject md = com.ironsource.environment.c.b.a(data.optJSONObject("md"));
        // A null result leaves the existing "md" entry, or its absence, as it was.
        if (md != null) {
            data.put("md", md);
        }
        return data;
    }
}
