// Stand-in for the LevelPlay SDK: a banner, a plain View. Load answers loaded and impression on
// the main thread (or failed with the error a test puts in LevelPlay.loadErrors),
// then reloads every REFRESH_MILLIS until auto-refresh is paused or the view destroyed.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

/**
 * A plain View that draws nothing, unlike the SDK's banner view, which shows the network's ad
 * inside it.
 */
public class LevelPlayBannerAdView extends View {
    /**
     * A fixed 60-second period; the SDK takes the refresh rate from the ad unit's settings
     * instead.
     */
    public static final long REFRESH_MILLIS = 60_000;

    public final String adUnitId;
    public final Config config;
    public boolean autoRefreshPaused;
    public boolean destroyed;
    private LevelPlayBannerAdViewListener listener;
    private LevelPlayImpressionDataListener impressionDataListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::loadAd;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
        this.adUnitId = adUnitId;
        this.config = config;
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void setImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionDataListener = listener;
    }

    public void loadAd() {
        handler.removeCallbacks(refresh);
        LevelPlayAdError error = LevelPlay.loadErrors.get(adUnitId);
        LevelPlayAdInfo info = new LevelPlayAdInfo(adUnitId, LevelPlay.adNetwork, LevelPlay.revenue);
        handler.post(() -> {
            if (destroyed || listener == null) return;
            if (error != null) {
                listener.onAdLoadFailed(error);
                return;
            }
            listener.onAdLoaded(info);
            if (impressionDataListener != null) {
                impressionDataListener.onImpressionSuccess(new LevelPlayImpressionData(
                        info.getAdNetwork(), info.getAdUnitName(), info.getRevenue()));
            }
            if (!autoRefreshPaused) handler.postDelayed(refresh, REFRESH_MILLIS);
        });
    }

    public void pauseAutoRefresh() {
        autoRefreshPaused = true;
        handler.removeCallbacks(refresh);
    }

    public void resumeAutoRefresh() {
        autoRefreshPaused = false;
        handler.removeCallbacks(refresh);
        if (!destroyed) handler.postDelayed(refresh, REFRESH_MILLIS);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public static final class Config {
        public final LevelPlayAdSize adSize;

        private Config(LevelPlayAdSize adSize) {
            this.adSize = adSize;
        }

        public static final class Builder {
            private LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;

            public Builder setAdSize(LevelPlayAdSize adSize) {
                this.adSize = adSize;
                return this;
            }

            public Config build() {
                return new Config(adSize);
            }
        }
    }
}
