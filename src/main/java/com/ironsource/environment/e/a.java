/*
 * Singleton that posts tasks with zero delay to the main thread or to one of two named
 * HandlerThreads set up in the static initializer.
 */
package com.ironsource.environment.e;

import android.os.Handler;
import android.os.Looper;

public final class a {
    public static final a a = new a();
    private static final b c = new b("isadplayer-background");
    private static final b d = new b("isadplayer-publisher-callbacks");
    private static final Handler b = new Handler(Looper.getMainLooper());

    private a() {
    }

    static {
        // Each start() must come before the matching a(), because an unstarted HandlerThread has
        // no looper yet for its Handler.
        c.start();
        c.a();
        d.start();
        d.a();
    }

    public final void a(Runnable runnable) {
        b.postDelayed(runnable, 0);
    }

    public final void b(Runnable runnable) {
        c.a(runnable, 0);
    }

    public final void c(Runnable runnable) {
        d.a(runnable, 0);
    }

    public static Looper a() {
        return c.getLooper();
    }
}
