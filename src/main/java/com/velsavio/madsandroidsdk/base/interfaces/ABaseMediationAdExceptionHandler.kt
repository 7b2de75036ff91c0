/*
 * Coroutine exception handler tied to one ad. When an uncaught coroutine exception reaches it, an
 * ad that is displaying or displayed is marked failed. Every exception is then logged with the
 * ad's format name, and its stack trace is printed.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing CoroutineExceptionHandler as the element key lets an instance be added to a coroutine
 * context as that context's exception handler.
 */
class ABaseMediationAdExceptionHandler(private val ad: ABaseMediationAd) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if(ad.currentState == ABaseMediationAd.AdState.Displaying || ad.currentState == ABaseMediationAd.AdState.Displayed) {
            ad.adCurrentState = ABaseMediationAd.AdState.Failed //While displaying, if we have this exception, set the ad as failed
        }
        MediationUtils.log(LogLevel.ERROR, "${ad.adFormat.name} - Coroutine scope exception - ${exception.message}")
        exception.printStackTrace()
    }
}
