/*
 * Turns all of DebugFlags' switches on or off together.
 */
package lorvira;

import android.app.Activity;

public final class DebugSettings {
    public static void setEnabled(Activity activity, boolean on) {
        DebugFlags.setEnabled(on);
    }
}
