package com.velsavio.madsandroidsdk.base

/**
 * The four ad formats the SDK serves.
 */
enum class AdFormat {
    Interstitial,
    RewardedVideo,
    Banner,
    MREC
}
