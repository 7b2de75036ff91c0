/*
 * Suspending extension that loads an ad by delegating straight to performLoad.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters

suspend fun ABaseMediationAd.loadAdCoroutine(parameters: AAdLoadParameters) {

    performLoad(parameters)

}
