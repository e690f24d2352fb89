/*
 * Robolectric tests that pin what several IronSource helpers return: the JSON they build, version
 * strings, the threads that posted work runs on, and small fallback and null-check helpers.
 * threadOf turns any posting method into the name of the thread that ran the work. Main-thread
 * posts wait on Robolectric's paused main looper until the test idles it.
 */
package com.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Looper;

import com.ironsource.sdk.utils.SDKUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IronSourcePartsTest {
    @Test
    public void collectorsReturnTheDataOfTheirKeys() throws Exception {
        // Each object's values are checked against Build and Locale values that the test reads
        // itself.
        JSONObject model = new com.ironsource.environment.a.b().a();
        assertEquals(Build.VERSION.SDK_INT, model.getInt("apiLevel"));
        assertEquals(Build.VERSION.RELEASE, model.getString("osv"));
        assertEquals(Build.MODEL, model.getJSONObject("md").getString("model"));
        JSONObject locale = new com.ironsource.environment.f.b().a();
        assertEquals(Locale.getDefault().getLanguage(), locale.getString("lang"));
        // The locale object must hold exactly three keys, the language being one of them.
        assertEquals(3, locale.length());
        String appSetId = new com.ironsource.environment.b.b().a().getString("asid");
        assertFalse(appSetId.isEmpty());
        JSONObject tracking = new com.ironsource.environment.d.b().a();
        // Two separately built objects must report the same asid value.
        assertEquals(appSetId, tracking.getString("asid"));
        assertFalse(tracking.getBoolean("lat"));
    }

    @Test
    public void modelEntryIsProcessedOnlyWhereItIsAnObject() throws Exception {
        // An md object with model and brand "unknown" keeps only model, while a text md and an
        // empty object come back unchanged.
        JSONObject data = com.ironsource.environment.f.b.a(new JSONObject().put("md", new JSONObject().put("model", "x").put("brand", "unknown")));
        assertEquals("{\"model\":\"x\"}", data.getJSONObject("md").toString());
        assertEquals("{\"md\":\"text\"}", com.ironsource.environment.f.b.a(new JSONObject().put("md", "text")).toString());
        assertEquals("{}", com.ironsource.environment.f.b.a(new JSONObject()).toString());
    }

    @Test
    public void versionStrings() {
        assertEquals(SDKUtils.getSDKVersion(), com.ironsource.c.b.a());
        assertEquals("7", com.ironsource.c.b.c());
        assertEquals(com.ironsource.sdk.e.a.a.a, com.ironsource.c.b.b());
    }

    /**
     * Posts one runnable and waits up to 5 seconds for it. The latch makes the name written on the
     * other thread visible here, and a timeout fails the assertion.
     */
    private static String threadOf(java.util.function.Consumer<Runnable> post) throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        List<String> names = new ArrayList<>();
        post.accept(() -> {
            names.add(Thread.currentThread().getName());
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        return names.get(0);
    }

    @Test
    public void postedWorkRunsOnItsThread() throws Exception {
        com.ironsource.environment.e.a threads = com.ironsource.environment.e.a.a;
        assertEquals("isadplayer-background", threadOf(threads::b));
        assertEquals("isadplayer-publisher-callbacks", threadOf(threads::c));
        assertEquals("isadplayer-background", com.ironsource.environment.e.a.a().getThread().getName());
        assertEquals("background", threadOf(com.ironsource.environment.e.c.a::c));

        List<String> main = new ArrayList<>();
        threads.a(() -> main.add("a"));
        com.ironsource.environment.e.c.a.b(() -> main.add("c"));
        // Both posts are queued on the main looper, which Robolectric keeps paused until it is
        // idled, so neither has run yet.
        assertTrue(main.isEmpty());
        ShadowLooper.idleMainLooper();
        // Idling runs them in the order they were posted.
        assertEquals(List.of("a", "c"), main);
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
    }

    @Test
    public void removingAMainPostLeavesBackgroundWork() throws Exception {
        List<String> ran = new ArrayList<>();
        Runnable task = () -> ran.add(Thread.currentThread().getName());
        // Both runnables are delayed by 100 ms. The one-argument call that follows must stop the
        // main-thread one, since idling 200 ms then runs nothing.
        com.ironsource.environment.e.c.a(task, 100);
        CountDownLatch background = new CountDownLatch(1);
        com.ironsource.environment.e.c.b(() -> background.countDown(), 100);
        com.ironsource.environment.e.c.a(task);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(ran.isEmpty());
        // The background post is not on the main looper and still runs.
        assertTrue(background.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void fallbackAndNullCheck() {
        assertEquals(Integer.valueOf(1), com.ironsource.mediationsdk.c.a.a(1, 2));
        assertEquals(Integer.valueOf(2), com.ironsource.mediationsdk.c.a.a((Integer) null, 2));
        // The first argument is returned unless it is null, in which case the second is returned;
        // when both are null the result is null.
        assertNull(com.ironsource.mediationsdk.c.a.a((Integer) null, (Integer) null));
        assertTrue(com.ironsource.mediationsdk.c.a.a(new Object(), "not logged"));
        assertFalse(com.ironsource.mediationsdk.c.a.a(null, "listener is null"));
        // Only the null case logs, with its message under the IronLog.API tag.
        assertEquals(List.of("listener is null"), ShadowLog.getLogsForTag("IronLog.API").stream().map(item -> item.msg).toList());
    }
}
