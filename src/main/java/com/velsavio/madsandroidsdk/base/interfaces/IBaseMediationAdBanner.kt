package com.velsavio.madsandroidsdk.base.interfaces

import android.util.Size
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters

/**
 * A banner or MREC ad unit; bannerSize is in dp.
 */
interface IBaseMediationAdBanner {
    val bannerSize: Size
    var isVisible: Boolean
    val isActive: Boolean
    fun loadAd(loadParameters: BannerLoadParameters)
    fun showAd(showParameters: BannerShowParameters)
}
