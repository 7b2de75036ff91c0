package com.velsavio.madsunityplugin

/**
 * Outcome of MAdsSDKWrapper.initialize, implemented on the Unity (C#) side.
 */
interface MAdsSDKInitialisationCallback {
    fun onInitialisationCompleted()
    fun onInitialisationFailed(reason: String)
}
