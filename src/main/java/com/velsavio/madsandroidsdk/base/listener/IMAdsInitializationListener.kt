/*
 * AMediationManager calls one of these at most once per initialize, on the main thread.
 */
package com.velsavio.madsandroidsdk.base.listener

/**
 * Outcome of MAdsSDK.initialize.
 */
interface IMAdsInitializationListener {
    fun onInitialized()
    fun onFailedToInitialize(failureReason: InitializationFailure)
}
