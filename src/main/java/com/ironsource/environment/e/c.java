/*
 * Singleton that posts work to the main thread or to one HandlerThread started in its static
 * initializer; instance methods use zero delay, and static overloads take a delay.
 */
package com.ironsource.environment.e;

import android.os.Handler;
import android.os.Looper;

public final class c {
    public static final c a = new c();
    private static final b c = new b("background");
    private static final Handler b = new Handler(Looper.getMainLooper());

    private c() {
    }

    static {
        c.start();
        c.a();
    }

    public final void b(Runnable runnable) {
        a(runnable, 0);
    }

    public final void c(Runnable runnable) {
        b(runnable, 0);
    }

    /**
     * Cancels only pending main-thread posts of this runnable.
     */
    public static void a(Runnable runnable) {
        b.removeCallbacks(runnable);
    }

    public static void a(Runnable runnable, long delay) {
        b.postDelayed(runnable, delay);
    }

    public static void b(Runnable runnable, long delay) {
        c.a(runnable, delay);
    }
}
