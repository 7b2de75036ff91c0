/*
 * Sealed contract for an ad handler of one format, covering its status flags and best ad value
 * plus load, show and teardown operations. Its implementations must sit in the same module and
 * package.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdLoadParameters
import com.velsavio.madsandroidsdk.parameters.AdShowParameters

sealed interface IBaseAdHandler {
    val adFormat: AdFormat
    val bestAdValue: Double
    val isReady: Boolean
    val isLoading: Boolean
    val isShowing: Boolean
    /**
     * A call with no argument loads with a new AdLoadParameters instance.
     */
    fun loadAd(loadParameters: AAdLoadParameters = AdLoadParameters())
    fun showAd(showParameters: AdShowParameters)
    fun release()
    fun destroyAd()
}
