/*
 * Static front for the SDK's screens. It keeps a current activity and a paused one, and passes
 * splash display, ad loading, ad preparation and container wiring to the AdManager singleton. The
 * current activity is set by registerActivity, setCurrentActivity or attach, and only attach also
 * hands it to AdManager. getApplication dereferences InitManager.mContext, so it throws
 * NullPointerException while that is null.
 */
package lorvira;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.lorvira.adsdk.polysdk.AdManager;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.adsdk.polyutils.StringConstant;

/**
 * The activities the SDK works on, and what its screens ask of the ads.
 */
public class ActivityHelper {
    /**
     * The activity that closeAdPage finishes. It is public and is set from outside this class.
     */
    public static Activity pauseActivity;
    private static Activity currentActivity;

    public static void registerActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * A current activity that has closed (the init screen after a launch without splash) hands on
     * to the host's.
     */
    public static Activity getCurrentActivity() {
        return currentActivity != null && currentActivity.isFinishing() ? SdkFacade.getActivity() : currentActivity;
    }

    /**
     * The host's activity becomes the current one and the one the ads show on.
     */
    public static void attach(Activity activity) {
        currentActivity = activity;
        AdManager.setAdsActivity(activity);
        AdManager.setUnityActivity(activity);
    }

    public static Context getApplication() {
        return getContext().getApplicationContext();
    }

    public static Context getContext() {
        return InitManager.mContext;
    }

    public static Activity getUnityActivity() {
        return AdManager.getUnityActivity();
    }

    public static void closeAdPage() {
        // Does nothing while pauseActivity is unset.
        if (pauseActivity != null) {
            pauseActivity.finish();
        }
    }

    public static void showInterImage() {
        AdManager.getInstance().showInterImage();
    }

    public static String readString(Context context, String key) {
        // Reads the SDK's private config preferences. A missing key gives an empty string.
        return context.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * True when a privacy policy is set, so the user has one to accept.
     */
    public static boolean isPrivacyAccepted() {
        return !InitManager.PRIVACY_URL.isEmpty();
    }

    public static void loadAd(AdCallback2 callback, EnumUtil.AdType adType) {
        AdManager.getInstance().setListener(callback, adType);
        // Splash has its own loader. Every other type goes through loadForType with the type
        // passed on.
        if (adType == EnumUtil.AdType.Splash) {
            AdManager.getInstance().loadSplash();
        } else {
            AdManager.getInstance().loadForType(adType);
        }
    }

    public static void prepareAds() {
        // Readies interstitial video, rewarded video and interstitial image, in that order.
        // Banner, native and splash are not prepared here.
        AdManager.getInstance().prepareInterVideo();
        AdManager.getInstance().prepareRewardVideo();
        AdManager.getInstance().prepareInterImage();
    }

    /**
     * isAdReady and showAd deal only with the splash ad.
     */
    public static boolean isAdReady() {
        return AdManager.getInstance().isSplashReady();
    }

    public static void showAd() {
        AdManager.getInstance().showSplash();
    }

    public static void setAdContainer(FrameLayout container) {
        // The container set here is the one that getSplashContainer returns.
        AdManager.getInstance().setContainer(container);
    }

    public static FrameLayout getSplashContainer() {
        return AdManager.getInstance().getContainer();
    }

    public static void attachActivity(Activity activity) {
        AdManager.getInstance().setActivity(activity);
    }

    public static Activity getSplashActivity() {
        return AdManager.getInstance().getActivity();
    }
}
