// Stand-in for the Google Mobile Ads SDK: the state MobileAds.initialize answers with.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
