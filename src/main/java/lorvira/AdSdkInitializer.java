/*
 * Connects the host app to a third-party ad SDK and to Tenjin and revenue reporting. initialize
 * applies a config flag and then attaches the application. initSdk stores the app key, starts the
 * SDK and registers two observers that are never removed: one runs follow-up setup on each
 * initialization status change, and one reports each shown ad's eCPM. configurePop applies a pop
 * setting from an observer on the SDK's pop status.
 */
package lorvira;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.lorvira.adsdk.core.Settings;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polysdk.RemoteConfig;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.vliiedgg.mppoejd.ad.core.AdsClient;
import com.vliiedgg.mppoejd.ad.core.callbacks.AdInfo;
import com.vliiedgg.mppoejd.ad.core.callbacks.OnAdShowCallback;
import com.vliiedgg.mppoejd.init.InitSdk;

public class AdSdkInitializer {
    public static void initialize(Application app) {
        // The flag is applied before attachApp, so it is already set when the app is attached.
        setNewKaEnabled(ConfigManager.getInstance().getConfig().IS_NEW_KA);
        InitSdk.attachApp(app);
    }

    public static void setNewKaEnabled(boolean enabled) {
        InitSdk.setEnableNewKA(enabled);
    }

    public static void initSdk(boolean isDebug, Class splashActivityClass, final String afKey) {
        // Stored so the init observer can read it back later; an empty key there stops pop and
        // Tenjin setup.
        ConfigManager.getInstance().setAppKey(afKey);
        InitSdk.setDubugMode(isDebug);
        InitSdk.init(splashActivityClass);
        // observeForever keeps this observer registered, and the callback runs on every status
        // change, false included; isFinish is only logged, never checked.
        InitSdk.isInitCompleted().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                String className = AdSdkInitializer.class.getSimpleName();
                DebugFlags.log(className + isFinish);
                String af = ConfigManager.getInstance().getAppKey();
                // Runs on every callback, before the key check, using the current user ID.
                InitManager.setToponChannel(InitManager.getUserID());
                if (af.equals("")) {
                    return;
                }
                Settings settings = ConfigManager.getInstance().getConfig();
                // This path can only turn the pop setting off, and only when the config needs a
                // user ID and the facade says to disable it.
                if (settings.NEED_USER_ID && SdkFacade.shouldDisablePop()) {
                    AdSdkInitializer.configurePop(false);
                }
                // Tenjin starts only when the config asks for immediate activation and gives a
                // non-empty API key.
                if (!settings.IMMEDIATELY_ACTIVE || settings.TENJIN_API_KEY.equals("")) {
                    return;
                }
                TenjinInit.init(SdkFacade.getContext(), settings.TENJIN_API_KEY, true, settings.TENJIN_STORE);
            }
        });

        AdsClient.setOnAdShowListener(new OnAdShowCallback() {
            @Override
            public void onAdShowed(AdInfo adInfo) {
                // The constructor gets the eCPM narrowed to float, while exactEcpm keeps the
                // double; for example 1.23456789 becomes about 1.2345679 as a float.
                float ecpm = (float) adInfo.getEcpm();
                EnumUtil.NetWork netWork = EnumUtil.NetWork.topon;
                String appKey = RemoteConfig.NAK;
                String placementId = adInfo.getPlacementId();
                // Network and ad type are fixed whatever ad was shown, and the same type fills
                // both type arguments.
                EnumUtil.AdType adType = EnumUtil.AdType.InterVideo;
                AdUnitProp prop = new AdUnitProp(0, ecpm, netWork, appKey, placementId, adType, adType);
                prop.exactEcpm = adInfo.getEcpm();
                InitManager.refreshMonoStatus(prop);
            }

            // Failures, clicks and closes are ignored; only successful shows are reported.
            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {

            }
        });
    }

    /**
     * Each call adds one more observer that stays registered; each applies its own isOpen on every
     * status change, whatever value is reported.
     */
    public static void configurePop(final boolean isOpen) {
        InitSdk.isPopConfigured().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean configured) {
                InitSdk.setPopEnable(isOpen);
            }
        });
    }
}
