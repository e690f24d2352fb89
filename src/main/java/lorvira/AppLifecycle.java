package lorvira;

import android.os.Handler;
import android.os.Looper;

import com.lorvira.adsdk.core.Settings;
import com.lorvira.adsdk.polysdk.AdAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner's side of the host's lifecycle: whether the host wants a banner, and the banner
 * agents that follow it.
 */
public final class AppLifecycle {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<AdCallback> callbacks = new ArrayList<>();
    private static boolean bannerWanted;

    public static void addCallback(AdCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void onShowBanner() {
        bannerWanted = true;
    }

    public static boolean canShowBanner() {
        Settings settings = ConfigManager.getInstance().getConfig();
        return bannerWanted && settings.isShowAd && settings.isShowBanner;
    }

    public static void showLater(AdAgent agent, int seconds) {
        mainHandler.postDelayed(agent::showAd, seconds * 1000L);
    }

    /**
     * When the host's screen starts again, each banner agent reports its state.
     */
    public static void onStart() {
        for (AdCallback callback : new ArrayList<>(callbacks)) {
            callback.onNativeBannerClose();
        }
    }

    public static void onBannerStateChanged(AdAgent agent) {
        DebugFlags.log("AppLifecycle", "banner state " + agent.getClass().getSimpleName());
    }

    public static void onBannerRefreshed() {
        DebugFlags.log("AppLifecycle", "banner refreshed");
    }
}
