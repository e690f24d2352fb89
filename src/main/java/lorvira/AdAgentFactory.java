/*
 * Builds a new agent for an ad unit, chosen by its ad type. The three interstitial kinds share one
 * agent class, and so do the two native kinds.
 */
package lorvira;

import com.lorvira.adsdk.polysdk.AdAgent;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.adsdk.topon.BannerAdAgent;
import com.lorvira.adsdk.topon.InterVideoAdAgent;
import com.lorvira.adsdk.topon.NativeAdAgent;
import com.lorvira.adsdk.topon.RewardVideoAdAgent;
import com.lorvira.adsdk.topon.SplashAdAgent;

/**
 * Only topon units have agents; any other network or type gives null.
 */
public final class AdAgentFactory {
    public static AdAgent create(AdUnitProp prop) {
        // prop must be non-null. The adType null check comes before the switch, because switching
        // on a null enum throws NullPointerException.
        if (prop.netWork != EnumUtil.NetWork.topon || prop.adType == null) {
            return null;
        }
        switch (prop.adType) {
            case InterVideo:
            case InterImage:
            case InterImageS:
                return new InterVideoAdAgent();
            case RewardVideo:
                return new RewardVideoAdAgent();
            case Banner:
                return new BannerAdAgent();
            case Native:
            case NativeS:
                return new NativeAdAgent();
            case Splash:
                return new SplashAdAgent();
            default:
                return null;
        }
    }
}
