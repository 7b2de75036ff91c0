// Stand-in for the Google Mobile Ads SDK: told when a preloader got an ad, failed to get one, or ran out.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;

public interface PreloadCallback {
    void onAdPreloaded(String preloadId, ResponseInfo responseInfo);

    void onAdFailedToPreload(String preloadId, AdError adError);

    void onAdsExhausted(String preloadId);
}
