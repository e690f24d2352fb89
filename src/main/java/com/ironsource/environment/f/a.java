package com.ironsource.environment.f;

public final class a {
    /**
     * The device model, language and time zone keys, a new array on each call.
     */
    static String[] a() {
        return new String[]{"md", "lang", "tz"};
    }
}
