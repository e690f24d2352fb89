/*
 * Logs an error with its stack trace under the Bridge tag, whatever the debug switch.
 */
package lorvira;

import android.util.Log;

final class DebugLog {
    private static final String TAG = "Bridge";

    static void exception(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
