/*
 * Carries one ad unit's settings in public mutable fields. The constructor fills every field
 * except adSourceId, which stays null until it is set directly or read from JSON.
 */
package lorvira;

import android.util.Log;

import androidx.annotation.Keep;

import com.lorvira.adsdk.polyutils.EnumUtil;

/**
 * One ad unit of the config, also read by Gson from a JSON list of units.
 */
@Keep
public class AdUnitProp {
    public int index;
    public float ecpm;
    public double exactEcpm;
    public String placementId;
    public String adSourceId;
    public EnumUtil.AdType adType;
    public EnumUtil.AdType showType;
    public EnumUtil.NetWork netWork;
    public String appKey;

    public AdUnitProp(int index, float ecpm, EnumUtil.NetWork netWork, String appKey, String placementId,
                      EnumUtil.AdType adType, EnumUtil.AdType showType) {
        this.index = index;
        this.ecpm = ecpm;
        // The float ecpm is widened to double, so its rounding carries over: 1.1f becomes about
        // 1.100000023841858.
        this.exactEcpm = ecpm;
        this.netWork = netWork;
        this.appKey = appKey;
        this.placementId = placementId;
        this.adType = adType;
        this.showType = showType;
    }

    public void onCreateFailed(String tag) {
        // Logs at error level whatever the debug switch, naming the network, type and placement.
        Log.e(tag, "no agent for " + netWork + " " + adType + " " + placementId);
    }
}
