// Stand-in for the LevelPlay SDK: the impression-level revenue data.
package com.unity3d.mediation.impression;

/**
 * Only three fields; the SDK's also has country, placement and more.
 */
public final class LevelPlayImpressionData {
    private final String adNetwork;
    private final String mediationAdUnitName;
    private final Double revenue;

    public LevelPlayImpressionData(String adNetwork, String mediationAdUnitName, Double revenue) {
        this.adNetwork = adNetwork;
        this.mediationAdUnitName = mediationAdUnitName;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getMediationAdUnitName() {
        return mediationAdUnitName;
    }

    public Double getRevenue() {
        return revenue;
    }
}
