/*
 * Holds process-wide static state for the ad SDK and passes the host's startup steps on to the ad
 * manager, the network and the app monitor. preInit or init stores the context and channel.
 * setAppKeys must run before initNetwork, which reads the stored id and key. init must run before
 * initServices, which needs the stored Application. loadWaterfall builds the ad configuration from
 * remote config before creating the main and splash agents. Delayed reloads go through one
 * main-looper Handler.
 */
package lorvira;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvira.adsdk.polysdk.AdAgent;
import com.lorvira.adsdk.polysdk.AdManager;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.adsdk.topon.Interface;
import com.lorvira.core.AppMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * What the host and the SDK's own parts share: the context, the host activity, the ad network's
 * keys and the start of each service.
 */
public class SdkFacade {
    /**
     * Set only by onActivityStart, separately from the activity stored by setActivity.
     */
    public static Activity foregroundActivity;
    private static Context context;
    private static Application application;
    private static Activity activity;
    private static String channel;
    private static String networkAppId;
    private static String networkAppKey;
    private static final List<AdAgent> agents = new ArrayList<>();
    /**
     * Bound to the main looper, so reloadLater's loads run on the main thread whichever thread
     * schedules them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void preInit(Context ctx, String projectName, String appChannel) {
        // Stores the application context rather than the given one, so a passed Activity is not
        // held in a static field.
        context = ctx.getApplicationContext();
        channel = appChannel;
        AdManager.getInstance().initConfig(ctx, projectName, appChannel);
    }

    public static void init(Application app, String projectName, String appChannel, String platform) {
        application = app;
        context = app;
        channel = appChannel;
    }

    public static Context getContext() {
        return context;
    }

    public static void setActivity(Activity act) {
        activity = act;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void onActivityStart(Activity act) {
        foregroundActivity = act;
    }

    public static void setAppKeys(String network, String appId, String appKey) {
        networkAppId = appId;
        networkAppKey = appKey;
    }

    public static void initNetwork(String network) {
        // Only the topon network name starts a network; any other value, null included, does
        // nothing.
        if (EnumUtil.NetWork.topon.name().equals(network)) {
            Interface.init(context, DebugFlags.isDebug(), networkAppId, networkAppKey, channel);
        }
    }

    public static void loadWaterfall(Activity act) {
        AdManager.getInstance().initWithRemoteConfig(InitManager.NETWORK);
        AdManager.getInstance().initMain(act);
        AdManager.getInstance().initSplash(act);
    }

    public static void loadExtraWaterfall(Activity act) {
        AdManager.getInstance().initBanner(act);
    }

    public static void initServices() {
        // Needs init to have stored the Application first; otherwise this call throws a
        // NullPointerException.
        application.registerActivityLifecycleCallbacks(AppMonitor.getInstance());
        // The host's screen opened the flow before this registration, so it is tracked here.
        AppMonitor.getInstance().onActivityCreated(activity, null);
    }

    public static void initTenjin(Context ctx, String apiKey, boolean sendInstall) {
        TenjinInit.init(ctx, apiKey, sendInstall, ConfigManager.getInstance().getConfig().TENJIN_STORE);
    }

    public static void onInitFinished() {
        AdManager.getInstance().setEnabled(true);
    }

    /**
     * The pop needs a user id; none is known until a channel or user id is stored.
     */
    public static boolean shouldDisablePop() {
        return InitManager.getUserID().equals("unknow");
    }

    public static void registerAgent(AdAgent agent) {
        if (!agents.contains(agent)) {
            agents.add(agent);
        }
    }

    public static void reloadLater(AdAgent agent, int seconds) {
        // The 1000L makes the multiplication long, so large second counts cannot overflow int; for
        // example, 5 seconds posts the load 5000 ms later.
        mainHandler.postDelayed(agent::loadAd, seconds * 1000L);
    }
}
