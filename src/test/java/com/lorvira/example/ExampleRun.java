/*
 * Drives a whole simulated launch and prints what it sees. It builds the game screen, then runs 60
 * steps of 500 ms of main-looper time. Each step closes finished screens and hands each one's
 * result to the screen that opened it, builds whichever screen was started next, and prints the ad
 * callbacks logged so far. The stack, openedBy and screens fields carry that state across steps,
 * and the run ends by asserting the order of screens seen and that one screen is left.
 */
package com.lorvira.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Starts the example game and follows its launch flow: each screen it reaches, each ad callback
 * the SDK's agents log, and the result handed back to each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {
    /**
     * Screens still open, oldest first; the last one is taken as the opener of any screen started
     * next.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * Maps each screen to the one on top when it was built, null for the game screen, so its
     * result can be handed back there.
     */
    private final Map<Activity, Activity> openedBy = new HashMap<>();
    private final List<String> screens = new ArrayList<>();
    /**
     * Index of the first ShadowLog entry not yet looked at, so each log line is printed at most
     * once.
     */
    private int logsShown;

    @Test
    public void launch() throws Exception {
        show(Robolectric.buildActivity(ExampleGameActivity.class).setup().get(), null);
        for (int step = 0; step < 60; step++) {
            // Walks a copy, because finished screens are removed from stack inside the loop and
            // removing from the list being iterated would break the iteration.
            for (Activity activity : new ArrayList<>(stack)) {
                if (activity.isFinishing()) {
                    stack.remove(activity);
                    int result = shadowOf(activity).getResultCode();
                    print("closed: " + activity.getClass().getSimpleName() + " (result " + result + ")");
                    Activity parent = openedBy.get(activity);
                    if (parent != null) {
                        shadowOf(parent).receiveResult(activity.getIntent(), result, shadowOf(activity).getResultIntent());
                    }
                }
            }
            // Takes at most one started intent per step, so a chain of screens opens one per 500
            // ms step.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(type, next).setup().get(), stack.get(stack.size() - 1));
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            printAdLogs();
        }
        print("on top: " + stack.get(stack.size() - 1).getClass().getSimpleName());
        // The expected path is the game, then ExcuteInitActivity, then SplashActivity; once both
        // SDK screens have finished, only the game is left on the stack.
        assertEquals(List.of("ExampleGameActivity", "ExcuteInitActivity", "SplashActivity"), screens);
        assertEquals(1, stack.size());
    }

    private void show(Activity activity, Activity parent) {
        stack.add(activity);
        openedBy.put(activity, parent);
        screens.add(activity.getClass().getSimpleName());
        print("screen: " + activity.getClass().getSimpleName());
        printAdLogs();
    }

    private void printAdLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (item.tag.contains("AdAgent") && item.msg.startsWith("on")) {
                // Prints only the part of the tag before its first '|'.
                print("  ad " + item.tag.substring(0, item.tag.indexOf('|')) + ": " + item.msg);
            }
        }
    }

    private static void print(String line) {
        System.out.println("[example] " + line);
    }
}
