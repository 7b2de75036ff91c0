// Stand-in for the Google Mobile Ads SDK: the AdMob network adapter class, the key of the network extras an AdRequest carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
