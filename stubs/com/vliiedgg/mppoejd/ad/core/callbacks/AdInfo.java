/* Stand-in for the init SDK (com.vliiedgg.mppoejd): keeps what it is given; no network. */
package com.vliiedgg.mppoejd.ad.core.callbacks;

public class AdInfo {
    private final double ecpm;
    private final String placementId;

    public AdInfo(double ecpm, String placementId) {
        this.ecpm = ecpm;
        this.placementId = placementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }
}
