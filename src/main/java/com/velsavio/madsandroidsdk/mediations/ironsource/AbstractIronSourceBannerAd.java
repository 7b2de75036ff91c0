/*
 * Wraps a LevelPlay banner view for the SDK's banner base class. resolveAdSize turns the load
 * parameters and the format's default size into a LevelPlayAdSize, and both
 * getCalculatedBannerSizeInPixels and mediationLoadAd use it. mediationLoadAd creates the view
 * only on the first load, attaches it to the activity, registers both listeners and then loads.
 * destroyBannerAd detaches the listeners and drops the view, so the next load builds a new one.
 * Auto-refresh start and stop act on the current view, and impressions are reported through
 * onAdImpressionRegistered in USD.
 */
package com.velsavio.madsandroidsdk.mediations.ironsource;

import listeners.IronSourceBannerListener;

import android.app.Activity;
import android.util.Size;
import android.view.View;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters;
import com.velsavio.madsandroidsdk.utils.BannerDefaults;
import com.velsavio.madsandroidsdk.utils.BannerSizeType;
import com.velsavio.madsandroidsdk.utils.BannerUtils;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractIronSourceBannerAd extends ABaseMediationAdBanner
        implements LevelPlayImpressionDataListener {

    /**
     * Null until the first mediationLoadAd and again after destroyBannerAd; getBannerView returns
     * null in those states.
     */
    public LevelPlayBannerAdView bannerAdView;

    public final IronSourceMediationManager mediationManager = IronSourceMediationManager.INSTANCE;

    @Override
    @NotNull
    public final AMediationManager getMediationManager() {
        return mediationManager;
    }

    /**
     * Built with this object so banner callbacks are forwarded to it; the same instance is
     * registered again on every load.
     */
    public final IronSourceBannerListener bannerEventListener =
            new IronSourceBannerListener(this);

    public AbstractIronSourceBannerAd(@NotNull String adUnitId,
            @NotNull IMediationAdBannerEventListener eventsListener) {
        super(adUnitId, eventsListener);
    }

    @Override
    public final void destroyBannerAd() {
        // Listeners are cleared before destroy so the discarded view keeps no reference to this
        // object. Setting the field to null makes the next mediationLoadAd build a fresh view with
        // the size that is current at that point.
        if (bannerAdView != null) {
            LevelPlayBannerAdView bannerAdView = this.bannerAdView;

            bannerAdView.setBannerListener(null);
            bannerAdView.setImpressionDataListener(null);

            bannerAdView.destroy();
            this.bannerAdView = null;
        }
    }

    @Override
    public final View getBannerView() {
        return bannerAdView;
    }

    @NotNull
    @Override
    public final Size getCalculatedBannerSizeInPixels(@NotNull Activity activity,
            @NotNull BannerLoadParameters parameters) {

        // Uses the same size resolution as mediationLoadAd, so the reported pixel size matches the
        // dp size requested for the same parameters.
        LevelPlayAdSize adSize = resolveAdSize(activity, parameters);

        return new Size(BannerUtils.Companion.dpToPx(adSize.getWidth()),
                BannerUtils.Companion.dpToPx(adSize.getHeight()));
    }

    public final LevelPlayAdSize resolveAdSize(@NotNull Activity activity,
            @NotNull BannerLoadParameters parameters) {

        var defaultBannerSize = BannerUtils.Companion.getBannerDefaultSize(
                activity, this.getAdFormat());

        // For adaptive banners, a positive requested width is rounded and then clamped between the
        // format's default width and the display width in dp. For example, with a default width of
        // 320 and a 400 dp display, a request of 250.4 becomes 320, 500 becomes 400 and 359.6
        // becomes 360.
        if (parameters.getBannerSizeType() == BannerSizeType.ADAPTIVE) {
            var adaptiveWidth = parameters.getBannerAdaptiveWidth();
            if (adaptiveWidth > 0f) {
                int finalAdaptiveWidth = MathKt.roundToInt(adaptiveWidth);

                int newMaxWidth = BannerUtils.Companion.pxToDp(BannerUtils.Companion
                        .getDisplayWidthInPixels());

                if (finalAdaptiveWidth < defaultBannerSize.getWidth()) {
                    finalAdaptiveWidth = defaultBannerSize.getWidth();
                } else if (finalAdaptiveWidth > newMaxWidth) {
                    finalAdaptiveWidth = newMaxWidth;
                }

                // If the SDK returns null for the width-specific size, this falls back to the
                // SDK's adaptive size with no width, and if that is also null, to the fixed size
                // below.
                LevelPlayAdSize adSize = LevelPlayAdSize
                        .createAdaptiveAdSize(activity, (Integer) finalAdaptiveWidth);
                if (adSize != null) {
                    return adSize;
                }
            }

            LevelPlayAdSize adSize = LevelPlayAdSize
                    .createAdaptiveAdSize(activity);
            if (adSize != null) {
                return adSize;
            }
        }

        // Non-adaptive requests, and adaptive ones the SDK could not size, map the format's
        // default onto the matching fixed LevelPlay size.
        BannerDefaults bannerDefaults = (BannerDefaults) defaultBannerSize;

        return switch (bannerDefaults) {
            case MREC -> LevelPlayAdSize.MEDIUM_RECTANGLE;
            case LEADERBOARD -> LevelPlayAdSize.LEADERBOARD;
            case BANNER -> LevelPlayAdSize.BANNER;
        };
    }

    @Override
    public final void mediationLoadAd(@NotNull Activity activity,
            @NotNull BannerLoadParameters parameters) {

        LevelPlayAdSize resolvedAdSize = resolveAdSize(activity, parameters);

        LevelPlayBannerAdView.Config config =
                new LevelPlayBannerAdView.Config.Builder()
                        .setAdSize(resolvedAdSize)
                        .build();

        // The config, and so the ad size, applies only when the view is created. Later loads reuse
        // the existing view and its first size until destroyBannerAd clears it.
        LevelPlayBannerAdView adView = bannerAdView;
        if (adView == null) {
            adView = new LevelPlayBannerAdView(activity, getAdUnitId(), config);
            bannerAdView = adView;
        }

        // Make sure the banner is added to the activity
        addViewToActivity(activity, adView, parameters);

        // Set listener and impression data listener
        adView.setBannerListener(bannerEventListener);
        adView.setImpressionDataListener(this);

        // Loading starts only after the view is attached and both listeners are set, so load and
        // impression callbacks reach this object.
        adView.loadAd();
    }

    @Override
    public final void setRefreshTimeInSeconds(int refreshTime) {
        // no-op
    }

    /**
     * Before the first load or after destroy, there is no view, so this and stopAutoRefresh do
     * nothing.
     */
    @Override
    public final void startAutoRefresh() {
        if (bannerAdView != null) {
            bannerAdView.resumeAutoRefresh();
        }
    }

    @Override
    public final void stopAutoRefresh() {
        if (bannerAdView != null) {
            bannerAdView.pauseAutoRefresh();
        }
    }

    @Override
    public final void onImpressionSuccess(@NotNull LevelPlayImpressionData impressionData) {
        // The raw, possibly null revenue goes into MediationAdInfo, while the registered amount
        // uses 0.0 in place of null.
        MediationAdInfo adInfo = new MediationAdInfo(
                this,
                impressionData.getAdNetwork(),
                impressionData.getMediationAdUnitName(),
                impressionData.getRevenue()
        );

        // If revenue is null, pass 0.0 as a fallback
        Double revenue = impressionData.getRevenue();
        onAdImpressionRegistered(adInfo, "USD", (revenue != null) ? revenue : 0.0);
    }
}
