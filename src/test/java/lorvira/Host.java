/*
 * Helpers for running the example host. config loads CONFIG with entries put over it, and
 * startGame builds the game screen that starts the SDK. nextStarted and open take the screens the
 * SDK started from Robolectric's queue, idle advances the main looper, and Heard records host
 * callbacks as text, in order.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.example.ExampleApplication;
import com.lorvira.example.ExampleGameActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the example host: its config, its game screen, and the screens the SDK opens.
 */
public final class Host {
    /** The SDK's default permission request list. */
    public static final String[] DEFAULT_PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SYSTEM_ALERT_WINDOW};

    /** Loads the example's config with the given entries put over it, as the host's initData would. */
    public static void config(String entries) throws JSONException {
        // Parses the example config and the extra entries separately. Each key in the entries
        // replaces the whole entry of that key, so a changed value must still give both type and
        // value.
        JSONObject config = new JSONObject(ExampleApplication.CONFIG);
        JSONObject changes = new JSONObject("{" + entries + "}");
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, changes.get(key));
        }
        // Loading goes through initData, just as ExampleApplication does at start.
        InitManager.initData(RuntimeEnvironment.getApplication(), config.toString());
    }

    public static ExampleGameActivity startGame() {
        // setup runs create, start and resume, so ExampleGameActivity.onCreate starts the SDK and
        // its launch flow before this returns.
        return Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
    }

    /** The next screen started, passing over the system's permission requests. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            // Each call takes an intent off the application's queue of started screens, so a
            // skipped permission request is gone for later calls too.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        // null when nothing but permission requests was started.
        return intent;
    }

    /** Builds the next screen the SDK started, which must be of the given type. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        // Compares class names from the intent's component; the screen is then built from that
        // same intent, so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle(long millis) {
        // Runs main-looper tasks due within the given time; 0 runs only what is due now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A host listener that notes what it hears. */
    public static class Heard extends AdCallback2 {
        /**
         * One entry per callback in the order heard, e.g. "visible true" then "closed false".
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onAdFinished() {
            events.add("finished");
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdVisibilityChanged(boolean visible) {
            events.add("visible " + visible);
        }

        @Override
        public void onAdError(String placementId, String message) {
            // Only the placement is recorded; the message is left out.
            events.add("error " + placementId);
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdClosed(boolean closed) {
            events.add("closed " + closed);
        }

        @Override
        public void onAdResult(boolean rewarded) {
            events.add("result " + rewarded);
        }
    }
}
