/*
 * Value that carries why mediation initialization failed, plus a descriptive message.
 */
package com.velsavio.madsandroidsdk.base.listener

data class InitializationFailure(val reason: FailureReason, val message: String)
