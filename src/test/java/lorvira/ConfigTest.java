/*
 * Checks how the SDK's config reaches its fields. Sources are initData text typed per entry,
 * string maps through updateAdData and updateAdConfig, a saved ad setting, the Settings object
 * from ConfigManager and manifest meta-data. Also checked are the flags that decide logging, the
 * new KA setting, the channel, the pop switch, deep-user marking and whether tenjinStarted becomes
 * true. FreshSdkRunner gives each test its own sandbox, so the static fields set here start from
 * their defaults each time.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.anythink.core.api.ATSDK;
import com.lorvira.adsdk.core.Settings;
import com.lorvira.adsdk.polyactivity.SplashActivity;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polysdk.RemoteConfig;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.adsdk.polyutils.MetaValueUtils;
import com.lorvira.adsdk.polyutils.StringConstant;
import com.lorvira.example.ExampleApplication;
import com.vliiedgg.mppoejd.init.InitSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class ConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds one entry in the config's shape: item("int", "5") gives {"type": "int", "value":
     * "5"}.
     */
    private static String item(String type, String value) {
        return "{\"type\": \"" + type + "\", \"value\": \"" + value + "\"}";
    }

    @Test
    public void configTextFillsBothClassesByType() {
        // One text carries keys of both InitManager and RemoteConfig; each value is converted by
        // its declared type and lands in whichever class has that field.
        InitManager.initData(app, "{\"KFBTN_START_SHOW\": " + item("int", "5") + ", \"KF_BTN_SIZE\": " + item("float", "2.5")
                + ", \"PLATFORM\": " + item("String", "oppo") + ", \"HAS_FILTER_PERMISSION\": " + item("boolean", "true")
                + ", \"IVK\": " + item("String", "video-2") + ", \"INTER_AD_GAP\": " + item("int", "30")
                + ", \"CRAZY_NETWORK_CHECKER\": " + item("boolean", "true") + "}");
        assertEquals(5, InitManager.KFBTN_START_SHOW);
        assertEquals(2.5f, InitManager.KF_BTN_SIZE, 0f);
        assertEquals("oppo", InitManager.PLATFORM);
        assertTrue(InitManager.HAS_FILTER_PERMISSION);
        assertEquals("video-2", RemoteConfig.IVK);
        assertEquals(30, RemoteConfig.INTER_AD_GAP);
        assertTrue(RemoteConfig.CRAZY_NETWORK_CHECKER);
    }

    @Test
    public void stringMapsUpdateBothClasses() {
        // Plain string maps carry no types, so "4" and "true" must be converted to the int and
        // boolean fields they fill.
        RemoteConfig.updateAdData(Map.of("RVK", "reward-2", "DAILY_FREE_INTER", "4", "NEED_PERMANENT_PRIVACY", "true"));
        InitManager.updateAdConfig(Map.of("PROJECT_NAME", "other", "PRIVACY_BTN_PIXEL", "90", "HAS_SPLASH_AD", "false",
                "KF_BTN_SIZE", "9"));
        assertEquals("reward-2", RemoteConfig.RVK);
        assertEquals(4, RemoteConfig.DAILY_FREE_INTER);
        assertTrue(RemoteConfig.NEED_PERMANENT_PRIVACY);
        assertEquals("other", InitManager.PROJECT_NAME);
        assertEquals(90, InitManager.PRIVACY_BTN_PIXEL);
        assertFalse(InitManager.HAS_SPLASH_AD);
        // After "9" is passed for KF_BTN_SIZE the field reads 120f, so this map value is not
        // stored as given.
        assertEquals(120f, InitManager.KF_BTN_SIZE, 0f);
    }

    @Test
    public void savedAdSettingIsAppliedBeforeTheNetworkStarts() {
        // Saved before the game starts, these values win over CONFIG's NAK and TOPON_APP_KEY when
        // the network SDK is started.
        InitManager.saveAdSetting("{\"NAK\": \"saved-id\", \"TOPON_APP_KEY\": \"saved-key\"}");
        Host.startGame();
        assertEquals("saved-id", ATSDK.appId);
        assertEquals("saved-key", ATSDK.appKey);
    }

    @Test
    public void settingsComeFromTheConfigWithDefaultsOtherwise() throws Exception {
        // Host.config puts these entries over the example config before loading it.
        Host.config("\"COOL_DOWN\": " + item("int", "30") + ", \"INTER_OR_NATIVE\": " + item("float", "0.5")
                + ", \"TENJIN_STORE\": " + item("String", "amazon") + ", \"PAUSE_SWITCH\": " + item("boolean", "true")
                + ", \"antiAddictLv\": " + item("String", "High") + ", \"safeAntiAddictLv\": " + item("String", "None"));
        Settings settings = ConfigManager.getInstance().getConfig();
        assertEquals(30, settings.COOL_DOWN);
        assertEquals(0.5f, settings.INTER_OR_NATIVE, 0f);
        assertEquals("amazon", settings.TENJIN_STORE);
        assertTrue(settings.PAUSE_SWITCH);
        // No BANNER_REFRESH_TIME entry is given, so the default of 60000 is expected.
        assertEquals(60000, settings.BANNER_REFRESH_TIME);

        // SAFE_CITY picks which level getAntiAddictLv returns: antiAddictLv when false,
        // safeAntiAddictLv when true.
        InitManager.SAFE_CITY = false;
        assertEquals(EnumUtil.AntiAddictLv.High, settings.getAntiAddictLv());
        InitManager.SAFE_CITY = true;
        assertEquals(EnumUtil.AntiAddictLv.None, settings.getAntiAddictLv());
    }

    @Test
    public void configTextThatDoesNotParseLeavesTheDefaults() {
        // Text that is not JSON leaves the config map empty and Settings at its defaults, here a
        // CORE_MONO_AD_SHOW_COUNT of 2.
        InitManager.initData(app, "not a config");
        assertTrue(ConfigLoader.getConfigMap().isEmpty());
        assertEquals(2, ConfigManager.getInstance().getConfig().CORE_MONO_AD_SHOW_COUNT);
    }

    @Test
    public void manifestMetaDataIsReadWithDefaults() throws Exception {
        Bundle meta = new Bundle();
        meta.putFloat("ratio", 1.5f);
        meta.putString("store", "googleplay");
        meta.putInt("level", 3);
        // Puts the bundle into the package's application info, where getMetaValue reads manifest
        // meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals(1.5f, MetaValueUtils.getMetaValue(app, "ratio", 9f), 0f);
        assertEquals(9f, MetaValueUtils.getMetaValue(app, "missing", 9f), 0f);
        // An int stored under the key does not yield the default: the float reader returns 0f for
        // it.
        assertEquals(0f, MetaValueUtils.getMetaValue(app, "level", 9f), 0f);
        // A null context gives the default instead of failing.
        assertEquals(9f, MetaValueUtils.getMetaValue(null, "ratio", 9f), 0f);
        assertEquals("googleplay", MetaValueUtils.getMetaValue(app, "store"));
        assertNull(MetaValueUtils.getMetaValue(app, "missing"));
    }

    private static long logged(String message) {
        // Counts log lines whose message is exactly the given text.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals(message)).count();
    }

    @Test
    public void enableLoggingTurnsOnTheSdksLogs() {
        Host.startGame();
        InitManager.initData(RuntimeEnvironment.getApplication(), ExampleApplication.CONFIG);
        // Reloading the same config logs its entries only after enableLogging; before that, no
        // entry is logged.
        assertEquals(0, logged("NAK|example-app-id"));
        SdkBootstrap.enableLogging();
        InitManager.initData(RuntimeEnvironment.getApplication(), ExampleApplication.CONFIG);
        assertEquals(1, logged("NAK|example-app-id"));
    }

    @Test
    public void initializeHandsTheNewKaSettingToTheInitSdk() throws Exception {
        assertFalse(InitSdk.enableNewKA);
        Host.config("\"IS_NEW_KA\": " + item("boolean", "true"));
        // initialize reads IS_NEW_KA from the loaded config and sets InitSdk.enableNewKA from it,
        // so the config must be loaded first.
        AdSdkInitializer.initialize(app);
        assertTrue(InitSdk.enableNewKA);
    }

    private boolean tenjinStarted() {
        // Reads the flag the tracking step saves in the SDK's CONFIG preferences; false when it
        // was never written.
        return app.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE).getBoolean(StringConstant.is_tenjin_inited, false);
    }

    @Test
    public void finishedInitSetsTheChannelTurnsPopOffAndStartsTenjin() throws Exception {
        // NEED_USER_ID with no user id set: the channel falls back to "unknow", the pop switch is
        // turned off, and tracking still starts because ExampleGameActivity passes a non-empty key
        // to initSdk.
        Host.config("\"NEED_USER_ID\": " + item("boolean", "true") + ", \"TENJIN_API_KEY\": " + item("String", "tenjin"));
        Host.startGame();
        assertEquals("unknow", ATSDK.channel);
        assertFalse(InitSdk.popEnable);
        assertTrue(tenjinStarted());
    }

    @Test
    public void aKnownUserKeepsThePopAndNoAppKeySkipsTheRest() throws Exception {
        Host.config("\"NEED_USER_ID\": " + item("boolean", "true") + ", \"TENJIN_API_KEY\": " + item("String", "tenjin"));
        // With a user id set and an empty key, initSdk is called directly: the id becomes the
        // channel, the pop switch stays on and tracking does not start.
        InitManager.setUserID("user-1");
        AdSdkInitializer.initSdk(false, SplashActivity.class, "");
        assertEquals("user-1", ATSDK.channel);
        assertTrue(InitSdk.popEnable);
        assertFalse(tenjinStarted());
    }

    @Test
    public void tenjinWaitsForAKeyAndImmediateActivation() throws Exception {
        // IMMEDIATELY_ACTIVE set to false keeps tracking from starting at launch, even with a key.
        Host.config("\"IMMEDIATELY_ACTIVE\": " + item("boolean", "false") + ", \"TENJIN_API_KEY\": " + item("String", "tenjin"));
        Host.startGame();
        assertFalse(tenjinStarted());
    }

    @Test
    public void trackingMarksADeepUserOnce() {
        SdkBootstrap.enableLogging();
        // Called twice, tracking marks the user deep but logs deep_active just once.
        SdkBootstrap.initTracking(app);
        SdkBootstrap.initTracking(app);
        assertTrue(InitManager.isDeepUser());
        assertEquals(1, logged("deep_active"));
        assertTrue(tenjinStarted());
    }

    @Test
    public void customDeepActivationHoldsTrackingBackUntilTheUserIsDeep() throws Exception {
        Host.config("\"IMMEDIATELY_ACTIVE\": " + item("boolean", "false") + ", \"CUSTOM_DEEP_ACTIVE\": " + item("boolean", "true"));
        // With CUSTOM_DEEP_ACTIVE the first call does nothing; after activeDeepUser the same call
        // starts tracking.
        SdkBootstrap.initTracking(app);
        assertFalse(tenjinStarted());
        InitManager.activeDeepUser();
        SdkBootstrap.initTracking(app);
        assertTrue(tenjinStarted());
    }
}
