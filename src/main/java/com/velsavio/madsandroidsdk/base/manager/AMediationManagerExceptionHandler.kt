/*
 * Coroutine exception handler for a mediation manager. It builds an error text naming the
 * mediation, with "Unknown exception" when the exception has no message. If the manager is still
 * initializing, it reports that text as an initialization failure. It always logs the error and
 * prints the stack trace.
 */
package com.velsavio.madsandroidsdk.base.manager

import com.velsavio.madsandroidsdk.base.listener.FailureReason
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AMediationManagerExceptionHandler(private val manager: AMediationManager) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val error = "MAdsSDK - ${manager.mediation.name} - Coroutine Exception - ${exception.message ?: "Unknown exception"}"
        // An exception raised after initialization has ended is only logged and does not change
        // the manager's state.
        if(manager.managerState == AMediationManager.ManagerState.Initializing) {
            manager.mediationInitializationFailure(FailureReason.Unknown, error)
        }
        MediationUtils.log(LogLevel.ERROR, error)
        exception.printStackTrace()
    }
}
