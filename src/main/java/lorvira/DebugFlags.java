package lorvira;

import android.util.Log;

/**
 * One switch for the SDK's debug output: logs, toasts and debug-only paths. Errors are always
 * logged.
 */
public final class DebugFlags {
    private static final String TAG = "LorviraSdk";
    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static boolean isToastEnabled() {
        return enabled;
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
