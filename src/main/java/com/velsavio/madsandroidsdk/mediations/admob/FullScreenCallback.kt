/*
 * Routes Google Mobile Ads full-screen lifecycle events to one of six owner kinds, chosen by
 * callbackType. For types 0 and 1 (AdMobInterstitialAd and AdMobRewardedVideo), it turns the held
 * ad's response info into a MediationAdInfo and calls the owner's mediation hooks. The other types
 * call the base callback and then notify the holder's listener. The owner is stored as Any and
 * cast inside each branch, so callbackType must match the owner's real class or the cast throws
 * ClassCastException. Response info is read when the event fires, so it reflects whatever ad the
 * owner holds at that moment.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import app.serial.AbstractSerialEncoder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import interstitialads.AppOpenAdHolder
import interstitialads.InterstitialAdHolder
import rewardedads.NativeAdHolder
import rewardedads.RewardedAdHolder

// Full-screen callback shared by several ad types; callbackType selects the owner's type.
class FullScreenCallback(
    val owner: Any,
    val callbackType: Int
) : FullScreenContentCallback() {
    /**
     * Each branch maps the click to one owner kind, and any callbackType outside 0–4 falls into
     * the native holder branch.
     */
    override fun onAdClicked() {
        when (callbackType) {
            0 -> {
                // The cast throws if the owner is not an AdMobInterstitialAd, so type 0 must only
                // be paired with that class, as AdMobInterstitialAd does with
                // FullScreenCallback(this, 0).
                val admobInterstitial = owner as AdMobInterstitialAd
                // If the held ad or its response info is null, the click is still reported, with a
                // MediationAdInfo that carries only the owner.
                admobInterstitial.interstitialAd?.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    // Same adapter-name rule as the interstitial load path: "amazonadmobadapter"
                    // becomes "amazonadapter", while a mixed-case "AdMob" is kept because only
                    // contains ignores case.
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains("amazon", ignoreCase = true)) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    admobInterstitial.onAdClicked(
                        MediationAdInfo(
                            admobInterstitial,
                            mediationAdapter,
                            rI.loadedAdapterResponseInfo?.adSourceId
                        )
                    )
                } ?: admobInterstitial.onAdClicked(MediationAdInfo(admobInterstitial))
            }

            // Rewarded-video owners follow the same route as type 0 but read rewardedAd instead of
            // interstitialAd.
            1 -> {
                val admobRewardedVideo = owner as AdMobRewardedVideo
                admobRewardedVideo.rewardedAd?.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains("amazon", ignoreCase = true)) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    admobRewardedVideo.onAdClicked(
                        MediationAdInfo(
                            admobRewardedVideo,
                            mediationAdapter,
                            rI.loadedAdapterResponseInfo?.adSourceId
                        )
                    )
                } ?: admobRewardedVideo.onAdClicked(MediationAdInfo(admobRewardedVideo))
            }
            // Holder types call the base callback first and then notify their own listener, which
            // receives no ad info.
            2 -> {
                super.onAdClicked()
                (owner as InterstitialAdHolder).listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                (owner as AppOpenAdHolder).listener.onAdClicked()
            }
            4 -> {
                super.onAdClicked()
                (owner as RewardedAdHolder).listener.onAdClicked()
            }
            else -> {
                // Reached for 5 and for any other value, so an unexpected type paired with a
                // non-native owner fails on the cast.
                super.onAdClicked()
                (owner as NativeAdHolder).listener.onAdClicked()
            }
        }
    }

    /**
     * Dismissal follows the click mapping: mediation owners get onAdDismissed with the derived
     * info, and holders get onAdClosed.
     */
    override fun onAdDismissedFullScreenContent() {
        when (callbackType) {
            0 -> {
                val admobInterstitial = owner as AdMobInterstitialAd
                // A null response info still produces an onAdDismissed call, with owner-only info,
                // so the owner learns of the close in either case.
                admobInterstitial.interstitialAd?.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains("amazon", ignoreCase = true)) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    admobInterstitial.onAdDismissed(
                        MediationAdInfo(
                            admobInterstitial,
                            mediationAdapter,
                            rI.loadedAdapterResponseInfo?.adSourceId
                        )
                    )
                } ?: admobInterstitial.onAdDismissed(MediationAdInfo(admobInterstitial))
            }

            1 -> {
                val admobRewardedVideo = owner as AdMobRewardedVideo
                admobRewardedVideo.rewardedAd?.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains("amazon", ignoreCase = true)) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    admobRewardedVideo.onAdDismissed(
                        MediationAdInfo(
                            admobRewardedVideo,
                            mediationAdapter,
                            rI.loadedAdapterResponseInfo?.adSourceId
                        )
                    )
                } ?: admobRewardedVideo .onAdDismissed(MediationAdInfo(admobRewardedVideo))
            }

            // Interstitial holders hear the dismissal as onAdClosed after the base callback has
            // run.
            2 -> {
                super.onAdDismissedFullScreenContent()
                (owner as InterstitialAdHolder).listener.onAdClosed()
            }

            3 -> {
                super.onAdDismissedFullScreenContent()
                (owner as AppOpenAdHolder).listener.onAdClosed()
            }

            4 -> {
                super.onAdDismissedFullScreenContent()
                (owner as RewardedAdHolder).listener.onAdClosed()
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                (owner as NativeAdHolder).listener.onAdClosed()
            }
        }
    }

    /**
     * Types 0 and 1 build both the info and the error text through AbstractSerialEncoder and pass a
     * response info that may be null. Holder types receive the raw error code and
     * error.toString().
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // Types 0 and 1 do not apply the amazon/admob renaming here; the info passed is whatever
        // createMediationAdInfo builds from the possibly null response info.
        when (callbackType) {
            0 -> {
                val admobInterstitial = owner as AdMobInterstitialAd
                admobInterstitial.onAdShowFailed(
                    AbstractSerialEncoder.createMediationAdInfo(
                        admobInterstitial,
                        admobInterstitial.interstitialAd?.responseInfo
                    )
                    , AbstractSerialEncoder.describeAdError(error)
                )
            }

            1 -> {
                val admobRewardedVideo = owner as AdMobRewardedVideo
                admobRewardedVideo.onAdShowFailed(
                    AbstractSerialEncoder.createMediationAdInfo(
                        admobRewardedVideo,
                        admobRewardedVideo.rewardedAd?.responseInfo
                    )
                    , AbstractSerialEncoder.describeAdError(error)
                )
            }

            2 -> {
                // Holder listeners get the numeric error code plus the full error text rather than
                // a MediationAdInfo.
                super.onAdFailedToShowFullScreenContent(error)
                (owner as InterstitialAdHolder).listener.onAdFailedToShow(
                    error.code, error.toString()
                )
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (owner as AppOpenAdHolder).listener.onAdFailedToShow(
                    error.code, error.toString()
                )
            }

            4 -> {
                super.onAdFailedToShowFullScreenContent(error)
                (owner as RewardedAdHolder).listener.onAdFailedToShow(
                    error.code, error.toString()
                )
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(error)
                (owner as NativeAdHolder).listener.onAdFailedToShow(
                    error.code, error.toString()
                )
            }
        }
    }

    /**
     * Only holder types forward impressions. Types 0 and 1 land in the else branch and reach only
     * the base callback, so the mediation owners receive no impression event from this class.
     */
    override fun onAdImpression() {
        when (callbackType) {
            2 -> {
                super.onAdImpression()
                (owner as InterstitialAdHolder).listener.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (owner as AppOpenAdHolder).listener.onAdImpression()
            }

            4 -> {
                super.onAdImpression()
                (owner as RewardedAdHolder).listener.onAdImpression()
            }

            // Unlike the other methods, native holders are matched explicitly as 5 here, so an
            // unknown type runs only the base callback instead of failing a cast.
            5 -> {
                super.onAdImpression()
                (owner as NativeAdHolder).listener.onAdImpression()
            }

            else -> {
                super.onAdImpression()
            }
        }
    }

    /**
     * Show events map to onAdShown for mediation owners and onAdOpened for holders, with the same
     * adapter-name derivation as clicks.
     */
    override fun onAdShowedFullScreenContent() {
        when (callbackType) {
            0 -> {
                val admobInterstitial = owner as AdMobInterstitialAd
                // A null ad or response info still reports the show, using info that carries only
                // the owner.
                admobInterstitial.interstitialAd?.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains("amazon", ignoreCase = true)) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    admobInterstitial.onAdShown(
                        MediationAdInfo(
                            admobInterstitial,
                            mediationAdapter,
                            rI.loadedAdapterResponseInfo?.adSourceId
                        )
                    )
                } ?: admobInterstitial.onAdShown(MediationAdInfo(admobInterstitial))
            }

            1 -> {
                val admobRewardedVideo = owner as AdMobRewardedVideo
                admobRewardedVideo.rewardedAd?.responseInfo?.let { rI ->
                    var mediationAdapter = rI.mediationAdapterClassName
                    if (!mediationAdapter.isNullOrEmpty() && mediationAdapter.contains("amazon", ignoreCase = true)) {
                        mediationAdapter = mediationAdapter.replace("admob", "")
                    }
                    admobRewardedVideo.onAdShown(
                        MediationAdInfo(
                            admobRewardedVideo,
                            mediationAdapter,
                            rI.loadedAdapterResponseInfo?.adSourceId
                        )
                    )
                } ?: admobRewardedVideo.onAdShown(MediationAdInfo(admobRewardedVideo))
            }

            2 -> {
                super.onAdShowedFullScreenContent()
                (owner as InterstitialAdHolder).listener.onAdOpened()
            }

            3 -> {
                super.onAdShowedFullScreenContent()
                (owner as AppOpenAdHolder).listener.onAdOpened()
            }

            4 -> {
                super.onAdShowedFullScreenContent()
                (owner as RewardedAdHolder).listener.onAdOpened()
            }

            else -> {
                // Any type other than 0–4 again assumes a native holder as owner, so a mismatched
                // owner throws on the cast.
                super.onAdShowedFullScreenContent()
                (owner as NativeAdHolder).listener.onAdOpened()
            }
        }
    }
}
