/*
 * Copies class a's two-key list into a private ArrayList and returns the JSONObject that the r
 * instance's a method builds from that list.
 */
package com.ironsource.environment.d;

import com.ironsource.mediationsdk.r;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    private final ArrayList<String> a = new ArrayList<>(new a().a);
    private final r b = new r();

    public final JSONObject a() throws JSONException {
        JSONObject data = this.b.a(this.a);
        return data;
    }
}
