// Stand-in for the AppLovin MAX SDK: a served ad, with the network, placement and revenue it was
// served with.
package com.applovin.mediation;

public final class MaxAd {
    private final String networkName;
    private final String networkPlacement;
    private final double revenue;

    public MaxAd(String networkName, String networkPlacement, double revenue) {
        this.networkName = networkName;
        this.networkPlacement = networkPlacement;
        this.revenue = revenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }

    public double getRevenue() {
        return revenue;
    }
}
