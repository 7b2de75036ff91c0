package com.velsavio.madsandroidsdk.base.adapters.amazon

import com.google.android.gms.ads.AdRequest

interface IAdMobAmazonBaseAd : IAmazonBaseAd {
    /**
     * Adds the Amazon bid to the AdMob request; the result is the builder to load with.
     */
    fun setAdMobRequest(builder: AdRequest.Builder): Any?
}
