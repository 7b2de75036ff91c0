package com.velsavio.madsandroidsdk.base.interfaces

/**
 * An adapter's rewarded video ad; the interface gives the ad its format.
 */
interface IMediationAdRewardedVideo
