package lorvira;

import com.lorvira.adsdk.polysdk.InitManager;

import java.util.concurrent.TimeUnit;

/**
 * How long the user has been VIP, from the stored start time.
 */
public final class VipDurationTracker {
    public static void track(long startTime, long now) {
        DebugFlags.log("VipDurationTracker", "vip for " + TimeUnit.MILLISECONDS.toMinutes(now - startTime) + " min");
    }

    /**
     * The temporary VIP ends once Settings.TEMP_VIP_DURATION minutes have passed since the start.
     */
    public static void trackTemp(long startTime, long now) {
        long duration = TimeUnit.MINUTES.toMillis(ConfigManager.getInstance().getConfig().TEMP_VIP_DURATION);
        if (now - startTime >= duration) {
            InitManager.loseTempVIPUser();
        }
    }
}
