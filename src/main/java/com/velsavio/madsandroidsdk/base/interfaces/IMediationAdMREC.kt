package com.velsavio.madsandroidsdk.base.interfaces

/**
 * An adapter's MREC ad; the interface gives the ad its format.
 */
interface IMediationAdMREC : IBaseMediationAdBanner
