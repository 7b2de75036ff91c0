/*
 * Holds the retry and priority state common to all load parameters, which only module code can
 * set.
 */
package com.velsavio.madsandroidsdk.parameters

sealed class AAdLoadParameters {
    @set:JvmSynthetic internal var highPriority: Boolean = false
    @set:JvmSynthetic internal var retryCounter: Int = 0
    @set:JvmSynthetic internal var isRetrying: Boolean = false
}
