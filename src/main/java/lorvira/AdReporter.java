package lorvira;

import com.lorvira.adsdk.polysdk.InitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the user's ad value and each show to the debug log; no reporting server is configured.
 * report() queues the current totals until the next flush().
 */
public final class AdReporter {
    private static final String TAG = "AdReporter";
    private static final List<String> pending = new ArrayList<>();

    public static synchronized void report() {
        pending.add("ltv=" + InitManager.getLifeLTV() + " highEcpm=" + InitManager.getLifeHighEcpm()
                + " mvpShows=" + InitManager.getLifeMvpAdShowCount());
    }

    public static synchronized void flush() {
        for (String line : pending) {
            DebugFlags.log(TAG, line);
        }
        pending.clear();
    }

    public static void reportShow(AdUnitProp unitProp) {
        DebugFlags.log(TAG, "show " + unitProp.adType + " " + unitProp.placementId + " ecpm=" + unitProp.ecpm);
    }
}
