package com.velsavio.madsandroidsdk.base.adapters.amazon

import com.google.android.gms.ads.AdRequest

interface IAdMobAmazonBanner : IAmazonBanner {
    /**
     * Banner variant that needs the slot width and height (dp) to add the Amazon bid.
     */
    fun setAdMobRequest(builder: AdRequest.Builder, width: Int, height: Int): Any?
}
