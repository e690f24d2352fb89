/*
 * Null-check helpers: one returns the value, or the fallback when the value is null; the other
 * logs the given message as an API error and returns false on null.
 */
package com.ironsource.mediationsdk.c;

import com.ironsource.mediationsdk.logger.IronLog;

public final class a {
    private a() {
    }

    static {
        new a();
    }

    public static final <T> T a(T value, T fallback) {
        if (value != null) {
            return value;
        }
        return fallback;
    }

    public static final boolean a(Object obj, String errorMessage) {
        if (obj != null) {
            return true;
        }
        IronLog.API.error(errorMessage);
        return false;
    }
}
