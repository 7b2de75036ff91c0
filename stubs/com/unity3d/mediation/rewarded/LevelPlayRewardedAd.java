// Stand-in for the LevelPlay SDK: a rewarded ad. Load answers loaded on the main thread (or
// failed with the error a test puts in LevelPlay.loadErrors for the ad unit); show answers
// displayed, impression, rewarded (LevelPlay.reward) and closed (or display failed when nothing is
// loaded).
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public class LevelPlayRewardedAd {
    public final String adUnitId;
    public final Config config;
    private LevelPlayRewardedAdListener listener;
    private LevelPlayImpressionDataListener impressionDataListener;
    private LevelPlayAdInfo loaded;

    public LevelPlayRewardedAd(String adUnitId) {
        this(adUnitId, new Config.Builder().build());
    }

    public LevelPlayRewardedAd(String adUnitId, Config config) {
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionDataListener = listener;
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    public void loadAd() {
        LevelPlayAdError error = LevelPlay.loadErrors.get(adUnitId);
        LevelPlayAdInfo info = new LevelPlayAdInfo(adUnitId, LevelPlay.adNetwork, LevelPlay.revenue);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loaded = null;
                if (listener != null) listener.onAdLoadFailed(error);
            } else {
                loaded = info;
                if (listener != null) listener.onAdLoaded(info);
            }
        });
    }

    public void showAd(Activity activity) {
        showAd(activity, null);
    }

    /**
     * Activity and placement name are ignored and nothing is shown: displayed, impression, the
     * LevelPlay.reward grant and closed come in one main-thread post, whereas the SDK rewards only
     * after the video plays and closes when the user dismisses it.
     */
    public void showAd(Activity activity, String placementName) {
        LevelPlayAdInfo info = loaded;
        loaded = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (info == null) {
                listener.onAdDisplayFailed(new LevelPlayAdError(0, "No ad loaded"),
                        new LevelPlayAdInfo(adUnitId, null, null));
                return;
            }
            listener.onAdDisplayed(info);
            if (impressionDataListener != null) {
                impressionDataListener.onImpressionSuccess(new LevelPlayImpressionData(
                        info.getAdNetwork(), info.getAdUnitName(), info.getRevenue()));
            }
            listener.onAdRewarded(LevelPlay.reward, info);
            listener.onAdClosed(info);
        });
    }

    public static final class Config {
        /**
         * Only stored; the SDK applies it as a price floor for bids, the stub does not.
         */
        public final double bidFloor;

        private Config(double bidFloor) {
            this.bidFloor = bidFloor;
        }

        public static final class Builder {
            private double bidFloor;

            public Builder setBidFloor(double bidFloor) {
                this.bidFloor = bidFloor;
                return this;
            }

            public Config build() {
                return new Config(bidFloor);
            }
        }
    }
}
