/*
 * HandlerThread that owns a Handler on its own looper; call start() and then a() before posting,
 * as classes a and c do.
 */
package com.ironsource.environment.e;

import android.os.Handler;
import android.os.HandlerThread;

public final class b extends HandlerThread {
    private Handler s;

    public b(String name) {
        super(name);
    }

    public final void a() {
        this.s = new Handler(getLooper());
    }

    public final void a(Runnable runnable, long delay) {
        Handler handler = this.s;
        // Tasks posted before a() has created the handler are dropped.
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }
}
