/*
 * Drives ad SDK start-up through static entry points guarded by static flags. initSdk runs once:
 * it applies a locally stored JSON map of settings to the remote and init configs, then
 * pre-initializes SdkFacade, sets the app keys, starts the network and loads the waterfalls.
 * initOnce likewise runs the tracking setup once. onActivityStart and startSplash store the
 * current activity in SdkFacade, and later steps read it back through getActivity.
 * showFloatingView adds a small view to the activity, then either advances FlowController or opens
 * the permissions screen.
 */
package lorvira;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvira.adsdk.polyactivity.ExcuteInitActivity;
import com.lorvira.adsdk.polyactivity.PermissionsActivity;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polysdk.RemoteConfig;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.ybsdk.R;

import java.util.Map;

public class SdkBootstrap {

    /**
     * Default permission list. showFloatingView can replace it with a list that drops location and
     * overlay and adds phone state.
     */
    private static String permissions[] = {Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.SYSTEM_ALERT_WINDOW};

    /**
     * Set before any work in initSdk, so a second call returns at once even if the first call
     * threw partway through.
     */
    public static boolean configLoaded;
    /**
     * Set only after initTracking returns, so if it throws the flag stays false and a later
     * initOnce tries again.
     */
    public static boolean sdkReady;

    public synchronized static void initSdk(Context context) {
        if (configLoaded) {
            return;
        }
        configLoaded = true;
        String json = InitManager.getAdLocalSetting();
        // A missing or empty setting skips the config update, and the remaining steps run with the
        // configs unchanged.
        if (json != null && !json.equals("")) {
            Map<String, String> map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            RemoteConfig.updateAdData(map);
            InitManager.updateAdConfig(map);
        }
        SdkFacade.preInit(context, InitManager.PROJECT_NAME, InitManager.um_app_channel);
        SdkFacade.setAppKeys(InitManager.NETWORK, RemoteConfig.NAK, InitManager.TOPON_APP_KEY);
        initNetwork(context);
        initWaterfall();
    }


    public static synchronized void initNetwork(Context context) {
        SdkFacade.initNetwork(InitManager.NETWORK);
    }

    public synchronized static void initTracking(Application application) {
        SdkFacade.init(application, InitManager.PROJECT_NAME, InitManager.um_app_channel, InitManager.PLATFORM);
        SdkFacade.initServices();
        // With immediate activation, Tenjin starts and a user not yet marked deep is marked and
        // tracked. Otherwise Tenjin starts only when custom deep activation is off or the user is
        // already deep.
        if (ConfigManager.getInstance().getConfig().IMMEDIATELY_ACTIVE) {
            SdkFacade.initTenjin(SdkFacade.getContext(), InitManager.TENJIN_API_KEY, true);
            if (!InitManager.isDeepUser()) {
                InitManager.activeDeepUser();
                Tracker.trackDeepActive();
            }
        } else if (!InitManager.CUSTOM_DEEP_ACTIVE || InitManager.isDeepUser()) {
            SdkFacade.initTenjin(SdkFacade.getContext(), InitManager.TENJIN_API_KEY, true);
        }
        SdkFacade.onInitFinished();
    }

    private static void initWaterfall() {
        if (InitManager.isInitWaterfall) {
            return;
        }
        // Uses the activity last stored in SdkFacade. The extra waterfall loads only when the
        // network is not maxad, and the flag is set after both loads.
        SdkFacade.loadWaterfall(SdkFacade.getActivity());
        if (!InitManager.NETWORK.equals(EnumUtil.NetWork.maxad.name())) {
            SdkFacade.loadExtraWaterfall(SdkFacade.getActivity());
        }
        InitManager.isInitWaterfall = true;
    }

    private static void saveSafeCity() {
        InitManager.saveCityStatus(InitManager.SAFE_CITY);
        InitManager.haveGetCityMsg = true;
    }

    public static void onActivityStart(Activity activity) {
        SdkFacade.setActivity(activity);
        SdkFacade.onActivityStart(activity);
        ActivityHelper.attach(activity);
        AppLifecycle.onStart();
        FlowController.proceed();
    }

    public synchronized static void initOnce(Application application) {
        if (sdkReady) {
            return;
        }
        initTracking(application);
        sdkReady = true;
    }

    public static void enableLogging() {
        DebugSettings.setEnabled(SdkFacade.getActivity(), true);
    }

    public static void checkPermissions() {
        FlowController.complete(PermissionType.PermissionChecker);
    }

    public static void startSplash(Activity activity, String name) {
        SdkFacade.setActivity(activity);
        // The result of this check is not used.
        if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.HAS_SPLASH_AD && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name()) && InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.qq.name())) {
        }
        // Saves the city status on a new thread, so the activity launch below does not wait for
        // it.
        new Thread(() -> SdkBootstrap.saveSafeCity()).start();
        Intent intent = new Intent(activity, ExcuteInitActivity.class);
        intent.putExtra("name", name);
        // Uses request code 0. The zero arguments to overridePendingTransition turn off the
        // transition animation.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(0, 0);
    }

    public static void showFloatingView() {
        // The user id is the app channel followed directly by the device id.
        InitManager.setUserID(InitManager.um_app_channel + DeviceIdUtils.getDeviceId(SdkFacade.getContext()));
        View floatingView = SdkFacade.getActivity().getLayoutInflater().inflate(R.layout.c, null);
        // Size 70 by 95 in raw pixels, anchored bottom-right with a right margin of 20 and a
        // bottom margin of 23.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(70, 95, Gravity.RIGHT | Gravity.BOTTOM);
        layoutParams.setMargins(0, 0, 20, 23);
        SdkFacade.getActivity().addContentView(floatingView, layoutParams);
        if (InitManager.HAS_FILTER_PERMISSION) {
            SdkBootstrap.permissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE};
        }

        // A returning user under strict verification skips the check. Otherwise the permission
        // screen opens when any permission still needs requesting, or on the first run.
        if (!InitManager.isFirstBlood() && ConfigManager.getInstance().getConfig().strictPermissionVerify) {
            FlowController.proceed();
        } else {
            boolean needsRequest = new PermissionChecker(SdkFacade.getActivity()).shouldRequest(true, permissions);
            if (needsRequest || InitManager.isFirstBlood()) {
                PermissionsActivity.start(SdkFacade.getActivity(), 0, permissions);
            } else {
                FlowController.proceed();
            }
        }
    }
}
