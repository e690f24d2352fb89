package lorvira;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses the server's config text, a JSON object of {"KEY": {"type": ..., "value": ...}}. Text that
 * does not parse leaves an empty map.
 */
public final class ConfigLoader {
    private static Map<String, RemoteConfigItem> configMap = new HashMap<>();

    public static void load(Context context, String text) {
        Map<String, RemoteConfigItem> map = null;
        try {
            map = new Gson().fromJson(text, new TypeToken<Map<String, RemoteConfigItem>>() {
            }.getType());
        } catch (RuntimeException e) {
            DebugFlags.logError("config text does not parse: " + e.getMessage());
        }
        configMap = map != null ? map : new HashMap<>();
    }

    public static Map<String, RemoteConfigItem> getConfigMap() {
        return configMap;
    }
}
