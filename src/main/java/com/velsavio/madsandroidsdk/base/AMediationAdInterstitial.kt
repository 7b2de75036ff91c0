package com.velsavio.madsandroidsdk.base

import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener

/**
 * Base of the adapters' interstitial ads.
 */
abstract class AMediationAdInterstitial(adUnitId: String, adEventListener: IMediationAdEventListener) :
    ABaseMediationAd(adUnitId, adEventListener), IMediationAdInterstitial
