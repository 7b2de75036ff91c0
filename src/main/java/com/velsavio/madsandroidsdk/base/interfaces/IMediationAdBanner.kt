package com.velsavio.madsandroidsdk.base.interfaces

/**
 * An adapter's banner ad; the interface gives the ad its format.
 */
interface IMediationAdBanner : IBaseMediationAdBanner
