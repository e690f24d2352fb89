package lorvira;

import android.app.Activity;
import android.content.Intent;

import com.lorvira.adsdk.polyactivity.SplashActivity;
import com.lorvira.adsdk.polysdk.InitManager;

/**
 * The launch flow: the permission step, then the splash screen when one is configured, then the
 * host's own screen.
 */
public final class AppFlow {
    private static boolean splashShown;

    public static void launchFlow(int step) {
        if (step == 1) {
            FlowController.startPermissionStep();
            SdkBootstrap.showFloatingView();
        }
    }

    /**
     * Opens the splash screen once per launch, for result from the current activity, so that the
     * activity that opened it closes when it ends. Otherwise the flow is over.
     */
    public static void launchHome() {
        FlowController.endPermissionStep();
        boolean splash = InitManager.HAS_SPLASH_AD || (InitManager.HAS_FIRST_SPLASH_AD && InitManager.isFirstBlood());
        Activity current = ActivityHelper.getCurrentActivity();
        if (splash && !splashShown && current != null) {
            splashShown = true;
            current.startActivityForResult(new Intent(current, SplashActivity.class), 0);
            current.overridePendingTransition(0, 0);
        }
    }
}
