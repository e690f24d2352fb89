/*
 * Follows the SDK's launch flow from the game screen. ExcuteInitActivity opens first, then either
 * a splash or a permission step; whether the step opens and what it asks for depend on first
 * launch, filtering and strict checking. InitManager's static fields are set directly or through
 * Host.config before the game starts, since the flow reads them as it runs, and each test has a
 * fresh sandbox.
 */
package lorvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvira.adsdk.polyactivity.ExcuteInitActivity;
import com.lorvira.adsdk.polyactivity.PermissionsActivity;
import com.lorvira.adsdk.polyactivity.SplashActivity;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.StringConstant;
import com.lorvira.example.ExampleApplication;
import com.lorvira.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class LaunchFlowTest {

    @Test
    public void splashLaunchShowsTheSplashAndReturnsToTheHost() {
        Host.startGame();
        ExcuteInitActivity init = Host.open(ExcuteInitActivity.class);
        SplashActivity splash = Host.open(SplashActivity.class);
        // Four seconds of main-looper time are enough for the splash to finish itself.
        Host.idle(4000);
        assertTrue(splash.isFinishing());

        // The splash's result is handed to the init screen by hand; on receiving it the init
        // screen finishes with RESULT_FIRST_USER and starts nothing more.
        shadowOf(init).receiveResult(splash.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(init.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(init).getResultCode());
        assertNull(Host.nextStarted());

        // The game reopened while the process lives: its new init screen closes at once.
        Host.startGame();
        assertTrue(Host.open(ExcuteInitActivity.class).isFinishing());
    }

    @Test
    public void firstSplashIsShownOnAFirstLaunch() throws Exception {
        // HAS_SPLASH_AD is off, but a fresh sandbox is a first launch, so HAS_FIRST_SPLASH_AD with
        // its network still leads to SplashActivity.
        Host.config("\"HAS_SPLASH_AD\": {\"type\": \"boolean\", \"value\": \"false\"},"
                + "\"HAS_FIRST_SPLASH_AD\": {\"type\": \"boolean\", \"value\": \"true\"},"
                + "\"FIRST_SPLASH_NET_WORK\": {\"type\": \"String\", \"value\": \"topon\"}");
        Host.startGame();
        Host.open(ExcuteInitActivity.class);
        Host.open(SplashActivity.class);
    }

    @Test
    public void withoutSplashTheInitScreenClosesAndThePermissionStepRuns() {
        InitManager.HAS_SPLASH_AD = false;
        // lostFirstBlood marks the launch as not the first, so HAS_FIRST_SPLASH_AD brings no
        // splash here and the init screen finishes with RESULT_CANCELED.
        InitManager.lostFirstBlood();
        InitManager.HAS_FIRST_SPLASH_AD = true;
        InitManager.FIRST_SPLASH_NET_WORK = "topon";
        ExampleGameActivity game = Host.startGame();
        ExcuteInitActivity init = Host.open(ExcuteInitActivity.class);

        assertTrue(init.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(init).getResultCode());
        // Child 0 is the game's own frame; the SDK's floating view is added after it, sized 70 by
        // 95 pixels.
        View floating = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(70, floating.getLayoutParams().width);
        assertEquals(95, floating.getLayoutParams().height);
        // Not a first launch, and permissions are verified strictly: the flow goes on.
        assertNull(Host.nextStarted());
    }

    @Test
    public void firstLaunchOpensThePermissionScreenWithTheList() {
        // With no splash, a first launch opens PermissionsActivity carrying
        // Host.DEFAULT_PERMISSIONS in its EXTRA_PERMISSIONS extra.
        InitManager.HAS_SPLASH_AD = false;
        Host.startGame();
        Host.open(ExcuteInitActivity.class);
        PermissionsActivity permissions = Host.open(PermissionsActivity.class);
        assertArrayEquals(Host.DEFAULT_PERMISSIONS, permissions.getIntent().getStringArrayExtra(StringConstant.EXTRA_PERMISSIONS));
    }

    @Test
    public void filteredListAsksForPhoneStateInsteadOfLocation() {
        InitManager.HAS_SPLASH_AD = false;
        // HAS_FILTER_PERMISSION drops ACCESS_FINE_LOCATION and SYSTEM_ALERT_WINDOW from the list
        // and adds READ_PHONE_STATE.
        InitManager.HAS_FILTER_PERMISSION = true;
        Host.startGame();
        Host.open(ExcuteInitActivity.class);
        String[] asked = Host.open(PermissionsActivity.class).getIntent().getStringArrayExtra(StringConstant.EXTRA_PERMISSIONS);
        assertArrayEquals(new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE}, asked);
    }

    @Test
    public void laterLaunchWithoutStrictCheckAsksOnlyForMissingPermissions() throws Exception {
        Host.config("\"HAS_SPLASH_AD\": {\"type\": \"boolean\", \"value\": \"false\"},"
                + "\"strictPermissionVerify\": {\"type\": \"boolean\", \"value\": \"false\"}");
        // Not a first launch and strictPermissionVerify off, so the permission screen opens here
        // only because permissions are missing.
        InitManager.lostFirstBlood();
        Host.startGame();
        Host.open(ExcuteInitActivity.class);
        Host.open(PermissionsActivity.class);

        // Once every default permission is granted, showFloatingView starts no further screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Host.DEFAULT_PERMISSIONS);
        SdkBootstrap.showFloatingView();
        assertNull(Host.nextStarted());
    }

    @Test
    public void checkPermissionsEndsARunningPermissionStepOnce() {
        InitManager.HAS_SPLASH_AD = false;
        Host.startGame();
        Host.open(ExcuteInitActivity.class);
        Host.open(PermissionsActivity.class);

        // Flipping HAS_SPLASH_AD while the permission step runs makes its end open the splash.
        InitManager.HAS_SPLASH_AD = true;
        SdkBootstrap.checkPermissions();
        assertEquals(SplashActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // A second call finds the step already ended and starts nothing.
        SdkBootstrap.checkPermissions();
        assertNull(Host.nextStarted());
    }
}
