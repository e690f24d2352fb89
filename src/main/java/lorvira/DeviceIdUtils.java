/*
 * Returns a per-device id. It prefers the system's ANDROID_ID; otherwise it creates a random UUID
 * once and keeps it in the SDK's config preferences, so later calls get the same value.
 */
package lorvira;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.lorvira.adsdk.polyutils.StringConstant;

import java.util.UUID;

public final class DeviceIdUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * ANDROID_ID, or else a random id kept in the SDK's preferences.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id.
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences preferences = context.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the preferences object serves the new value
            // to later reads at once.
            preferences.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
