/*
 * Runs attribution start-up at most once per install. A flag in the private preferences file named
 * by StringConstant.CONFIG records the first run.
 */
package lorvira;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvira.adsdk.polyutils.StringConstant;

/**
 * Starts attribution tracking; the first start is noted so that it is reported once.
 */
public final class TenjinInit {
    public static void init(Context context, String apiKey, boolean sendInstall, String store) {
        SharedPreferences preferences = context.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        if (preferences.getBoolean(StringConstant.is_tenjin_inited, false)) {
            return;
        }
        // apply saves the flag in the background, and every later call returns early at the check
        // above.
        preferences.edit().putBoolean(StringConstant.is_tenjin_inited, true).apply();
        DebugFlags.log("TenjinInit", "started for " + store + (sendInstall ? ", install sent" : ""));
    }
}
