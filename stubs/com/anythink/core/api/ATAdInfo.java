/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.core.api;

public class ATAdInfo {
    private final String adsourceId;
    private final float ecpm;

    public ATAdInfo(String placementId) {
        this.adsourceId = placementId;
        // The bid of this stand-in's one source: fixed per placement, from 0.0 to 99.9.
        this.ecpm = Math.floorMod(placementId.hashCode(), 1000) / 10f;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public float getEcpm() {
        return ecpm;
    }
}
