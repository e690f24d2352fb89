package lorvira;

/**
 * Reports user events to the debug log; no reporting server is configured.
 */
public final class Tracker {
    public static void trackDeepActive() {
        DebugFlags.log("Tracker", "deep_active");
    }
}
