// Stand-in for the LevelPlay SDK: what an ad callback tells of the ad.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
    private final String adUnitName;
    private final String adNetwork;
    private final Double revenue;

    public LevelPlayAdInfo(String adUnitName, String adNetwork, Double revenue) {
        this.adUnitName = adUnitName;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public Double getRevenue() {
        return revenue;
    }
}
