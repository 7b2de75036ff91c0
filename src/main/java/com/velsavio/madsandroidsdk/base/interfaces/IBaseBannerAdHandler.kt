package com.velsavio.madsandroidsdk.base.interfaces

import android.util.Size
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters
import com.velsavio.madsandroidsdk.parameters.BannerShowParameters

/**
 * A banner or MREC handler: one ad unit shown in a wrapper view that can be hidden and shown
 * again.
 */
interface IBaseBannerAdHandler : IBaseAdHandler {
    var isVisible: Boolean
    val isActive: Boolean
    fun getBannerViewSize(): Size
    fun loadAd(loadParameters: BannerLoadParameters)
    fun showAd(showParameters: BannerShowParameters)
}
