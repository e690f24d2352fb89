/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/** One placement's fill state; results arrive on the main looper as a real network's would. */
public final class AdSlot {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loading;
    private boolean ready;

    public AdSlot(String placementId) {
        this.placementId = placementId;
    }

    public static void post(long delayMillis, Runnable runnable) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public void load(Runnable loaded, java.util.function.Consumer<AdError> failed) {
        loading = true;
        post(0, () -> {
            loading = false;
            if (placementId == null || placementId.isEmpty()) {
                failed.accept(new AdError("3001", "placement id is empty"));
            } else {
                ready = true;
                loaded.run();
            }
        });
    }

    /** Takes the filled ad for a show; false when nothing is filled. */
    public boolean consume() {
        boolean was = ready;
        ready = false;
        return was;
    }

    public boolean isReady() {
        return ready;
    }

    public ATAdInfo info() {
        return new ATAdInfo(placementId);
    }

    public ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading, ready, ready ? info() : null);
    }
}
