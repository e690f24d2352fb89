/*
 * These Robolectric tests drive the SDK's screens: the splash screen, the pause page shown before
 * an interstitial video, and the case where no pause page opens. Each test starts the game through
 * Host, opens activities in launch order, and advances time with Host.idle to check state at set
 * moments. The stub interstitial reports its show at once, its video end at 5 s and its close at 6
 * s, and the pause-page timings asserted here depend on that schedule.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvira.adsdk.polyactivity.ExcuteInitActivity;
import com.lorvira.adsdk.polyactivity.SplashActivity;
import com.lorvira.adsdk.polysdk.AdManager;
import com.lorvira.adsdk.polysdk.AdPauseActivity;
import com.lorvira.example.ExampleApplication;
import com.lorvira.ybsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class ScreensTest {
    /**
     * Starts the game, then opens the init activity before the splash, in the launch flow's order,
     * and returns the splash for inspection.
     */
    private static SplashActivity openSplash() {
        Host.startGame();
        Host.open(ExcuteInitActivity.class);
        return Host.open(SplashActivity.class);
    }

    @Test
    public void splashShowsTheAppAndItsAdThenGoesOn() {
        SplashActivity splash = openSplash();
        assertNotNull(((ImageView) splash.findViewById(R.id.c)).getDrawable());
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.d)).getText().toString());

        // After 1 s the ad container R.id.g holds exactly one child, but the splash stays open. It
        // is finishing by the 4 s mark.
        Host.idle(1000);
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.g)).getChildCount());
        assertFalse(splash.isFinishing());
        Host.idle(3000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutAnAdGoesOnAfterSixSeconds() throws Exception {
        // Sets SK to empty, and the test expects no ad. The splash therefore moves on only at its
        // 6 s limit: it is still open at 5.9 s and finishing by 6.1 s.
        Host.config("\"SK\": {\"type\": \"String\", \"value\": \"\"}");
        SplashActivity splash = openSplash();
        Host.idle(5900);
        assertFalse(splash.isFinishing());
        Host.idle(200);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashReopenedAfterAStopGoesOn() {
        SplashActivity splash = openSplash();
        // A stop followed directly by a resume, with no restart, is enough to make the splash
        // finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(splash);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
        assertTrue(splash.isFinishing());
    }

    /** Loads the interstitial video and shows it, which opens the pause page first. */
    private static AdPauseActivity showInterstitialOverPausePage() throws Exception {
        // PAUSE_SWITCH set true is what makes showInterVideo open the pause page. The last test
        // checks the opposite case.
        Host.config("\"PAUSE_SWITCH\": {\"type\": \"boolean\", \"value\": \"true\"}");
        Host.startGame();
        Host.nextStarted(); // the launch flow's init screen, not followed here
        AdManager.getInstance().prepareInterVideo();
        // The stub ad slot posts its load result on the main looper with zero delay, so a short
        // idle is needed before the video reports ready.
        Host.idle(100);
        assertTrue(AdManager.getInstance().isInterVideoReady());
        AdManager.getInstance().showInterVideo();
        // Runs the zero-delay posts from show, which are the show and video-start callbacks.
        Host.idle(0);
        return Host.open(AdPauseActivity.class);
    }

    @Test
    public void pausePageComesBeforeTheInterstitialAndClosesWithIt() throws Exception {
        AdPauseActivity page = showInterstitialOverPausePage();
        View close = page.findViewById(R.id.a);
        // The close button starts invisible and is visible by 1.4 s.
        assertEquals(View.INVISIBLE, close.getVisibility());
        Host.idle(1400);
        assertEquals(View.VISIBLE, close.getVisibility());
        // At 7.4 s in total, the stub's 6 s close callback has fired, so the page is finishing and
        // ActivityHelper.pauseActivity has been cleared.
        Host.idle(6000);
        assertTrue(page.isFinishing());
        assertNull(ActivityHelper.pauseActivity);
    }

    @Test
    public void pausePageIgnoresBackAndClosesWithItsButton() throws Exception {
        AdPauseActivity page = showInterstitialOverPausePage();
        // onKeyDown returns true for back, which consumes the key, and the page stays open.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
        Host.idle(1400);
        // Waits until the close button is visible at 1.4 s; clicking it then finishes the page.
        page.findViewById(R.id.a).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutThePauseSwitchNoPageOpens() {
        Host.startGame();
        Host.nextStarted();
        AdManager.getInstance().prepareInterVideo();
        Host.idle(100);
        AdManager.getInstance().showInterVideo();
        Host.idle(0);
        // Without PAUSE_SWITCH configured, no activity is started after showing the video.
        assertNull(Host.nextStarted());
    }
}
