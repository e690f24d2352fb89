/*
 * Builds the Settings lazily from ConfigLoader's current map and caches them, rebuilding whenever
 * ConfigLoader has since replaced the map. It also stores the app key, which stays empty until
 * setAppKey is called.
 */
package lorvira;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvira.adsdk.core.Settings;

import java.util.Map;

/**
 * The Settings read from the loaded config (a key that names a Settings field sets it; defaults
 * otherwise), and the app key the init SDK was given.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private String appKey = "";
    private Settings settings;
    private Map<String, RemoteConfigItem> settingsSource;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public synchronized Settings getConfig() {
        Map<String, RemoteConfigItem> map = ConfigLoader.getConfigMap();
        // Comparing by identity is enough here because ConfigLoader.load assigns a new map on
        // every call, so each reload is noticed.
        if (settings == null || settingsSource != map) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, RemoteConfigItem> entry : map.entrySet()) {
                // Each value goes in under its config key, so Gson fills only the Settings fields
                // whose names match and ignores any other key.
                json.addProperty(entry.getKey(), entry.getValue().value);
            }
            try {
                settings = new Gson().fromJson(json, Settings.class);
            } catch (RuntimeException e) {
                DebugFlags.logError("settings do not parse: " + e.getMessage());
                // When Gson cannot convert a value, a default Settings is used instead, so
                // getConfig never returns null.
                settings = new Settings();
            }
            // The source is recorded even after a failure, so the same map is not parsed again.
            settingsSource = map;
        }
        return settings;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
