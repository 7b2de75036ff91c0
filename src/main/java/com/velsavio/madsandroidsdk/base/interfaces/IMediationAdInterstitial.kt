package com.velsavio.madsandroidsdk.base.interfaces

/**
 * An adapter's interstitial ad; the interface gives the ad its format.
 */
interface IMediationAdInterstitial
