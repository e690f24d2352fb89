/*
 * These Robolectric tests check that InitManager's user state survives restarts: user flags,
 * temporary VIP expiry, launch counting, daily and lifetime counters, lifetime value, and user id.
 * Tests change state through InitManager and then call restart to run InitManager.init again, so
 * each value must come back from the StringConstant.CONFIG preferences. The store helper writes
 * that file directly to fake an older VIP start time or a past date.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.StringConstant;
import com.lorvira.example.ExampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class UserStateTest {
    /** The next launch of the app reads the user state back. */
    private static void restart() {
        InitManager.init(RuntimeEnvironment.getApplication());
    }

    private static void store(String key, Object value) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE).edit();
        // Long values are written as longs, and any other value is cast to String. commit writes
        // synchronously, so the next restart reads the new value.
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    @Test
    public void userFlagsAreKeptAcrossRestarts() {
        // A fresh state has first blood set and every user flag clear.
        assertTrue(InitManager.isFirstBlood());
        assertFalse(InitManager.isVIPUser() || InitManager.isDeepUser() || InitManager.isPayUser() || InitManager.isRegisterUser());
        InitManager.activeVIPUser();
        InitManager.activeDeepUser();
        InitManager.activePayUser();
        InitManager.registerUser();
        InitManager.lostFirstBlood();
        restart();
        assertTrue(InitManager.isVIPUser() && InitManager.isDeepUser() && InitManager.isPayUser() && InitManager.isRegisterUser());
        assertFalse(InitManager.isFirstBlood());
        // Clearing VIP also has to persist: after a restart it reads false.
        InitManager.lostVIPUser();
        restart();
        assertFalse(InitManager.isVIPUser());
    }

    /** A VIP who became a temporary VIP the given minutes ago, at the next launch. */
    private static boolean tempVipAfter(long minutes) throws Exception {
        // Sets a 60-minute temporary VIP duration. A start 59 minutes ago keeps the flag, while a
        // start 61 minutes ago is past the duration and the flag is cleared at launch.
        Host.config("\"TEMP_VIP_DURATION\": {\"type\": \"int\", \"value\": \"60\"}");
        InitManager.activeVIPUser();
        InitManager.tempVIPUser();
        store(StringConstant.KEY_VIP_START_TIME, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes));
        restart();
        // Reads the stored flag straight from preferences to see what init left there.
        return RuntimeEnvironment.getApplication().getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE)
                .getBoolean(StringConstant.KEY_TEMP_VIP_USER, false);
    }

    @Test
    public void temporaryVipEndsAfterItsDuration() throws Exception {
        assertTrue(tempVipAfter(59));
        assertFalse(tempVipAfter(61));
    }

    @Test
    public void launchesAreCounted() {
        // The first launcher call in a fresh state counts as the first launch, but after a restart
        // the next call does not.
        InitManager.launcher();
        assertTrue(InitManager.isFirstLauncher());
        restart();
        InitManager.launcher();
        assertFalse(InitManager.isFirstLauncher());
    }

    @Test
    public void todaysCountsResetOnANewDayAndLifetimeCountsStay() {
        InitManager.addInterCount();
        InitManager.addInterCount();
        InitManager.addLifeInterCount();
        InitManager.resetDialogCount(3);
        restart();
        assertEquals(2, InitManager.getTodayInterCount());
        assertEquals(3, InitManager.DIALOG_COUNT);

        // Moving the stored date to a past day makes the restart reset today's inter count and
        // DIALOG_COUNT to 0. The lifetime count stays 1, and the stored date is rewritten to
        // today's getDate().
        store(StringConstant.KEY_DATE, "2000-01-01");
        restart();
        assertEquals(0, InitManager.getTodayInterCount());
        assertEquals(0, InitManager.DIALOG_COUNT);
        assertEquals(1, InitManager.getLifeInterCount());
        assertEquals(InitManager.getDate(), RuntimeEnvironment.getApplication()
                .getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE).getString(StringConstant.KEY_DATE, ""));
    }

    @Test
    public void lifetimeValueIsKept() {
        // Two additions of 0.0125 sum to 0.025, compared within 1e-6 because the values are
        // doubles.
        InitManager.addLifeLTV(0.0125);
        InitManager.addLifeLTV(0.0125);
        restart();
        assertEquals(0.025, InitManager.getLifeLTV(), 1e-6);
    }

    @Test
    public void userIdPrefersTheChannel() {
        // With nothing set, the id is "unknow". A set user id is returned until a channel is set,
        // and then the channel is returned instead.
        assertEquals("unknow", InitManager.getUserID());
        InitManager.setUserID("user-1");
        assertEquals("user-1", InitManager.getUserID());
        InitManager.setChannel("partner");
        assertEquals("partner", InitManager.getUserID());
    }
}
