/*
 * Process-wide helper object holding a weak reference to a Context, a shared logger, and small
 * helpers for elapsed time, revenue conversion and app/SDK identity strings. setContext must be
 * called before getContext, getActivity, getAppVersion or getBundleId are useful. Until then, or
 * once the context is collected, those return null or an empty string.
 */
package com.velsavio.madsandroidsdk.utils

import android.app.Activity
import android.content.Context
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.Logger
import com.velsavio.oneringandroid.network.NetworkLoggerConfig
import com.velsavio.oneringandroid.utils.Utils
import java.lang.ref.WeakReference
import kotlin.math.pow

object MediationUtils {

    const val MADS_SDK_TAG = "MAdsSDK"
    const val MEDIATION_PACKAGE_NAME = "com.velsavio.madsandroidsdk.mediations"
    private var contextReference : WeakReference<Context>? = null
    private val logger = Logger()

    internal fun setContext(context: Context) {
        contextReference = WeakReference(context)
    }

    init {
        logger.setDefaultTag(MADS_SDK_TAG)
        setLogLevel(LogLevel.INFO)
    }

    //min 0.1 sec
    internal fun calculateExponentialBackoffDelay(numRetries : Int) = (2.0.pow(numRetries) * 100).toLong()

    /**
     * Elapsed seconds since a millisecond timestamp; e.g. 2,500 ms ago gives 2.5.
     */
    internal fun timeIntervalInSeconds(startTimeInMillis : Long) : Double {
        return  (System.currentTimeMillis() - startTimeInMillis) / 1_000.0
    }

    /**
     * Keeps the SDK logger and the network logger config at the same level.
     */
    internal fun setLogLevel(logLevel: LogLevel) {
        this.logger.setLogLevel(logLevel)
        NetworkLoggerConfig.setLogLevel(logLevel)
    }

    fun log(logLevel: LogLevel, message : String) {
        logger.log(logLevel, message)
    }

    fun logFromMessages(logLevel: LogLevel, message: LogMessages, vararg params: String) {
        // Skips the format work when the level is disabled; params fill the message's format
        // specifiers in order.
        if(!logger.isLogEnabled(logLevel))
            return
        logger.log(logLevel, message.getMessage().format(*params))
    }

    internal  fun getLogLevel() : LogLevel {
        return logger.currentLogLevel
    }

    fun getContext(): Context? {
        return contextReference?.get()
    }

    fun getActivity(): Activity? {
        // Returns non-null only when the stored context is itself an Activity.
        return getContext() as? Activity?
    }

    fun convertRevenueToECPM(revenue: Double): Double {
        // Multiplies revenue by 1,000; e.g. 0.0025 gives 2.5.
        return revenue * 1_000
    }
    internal fun getAppId() = "madssdk"

    internal fun getAppVersion() = getContext()?.let { Utils.getAppVersion(it) } ?: ""

    internal fun getBundleId() = getContext()?.let { Utils.getBundleId(it) } ?: ""

    internal fun getPlatform() = "android"

    internal fun getSDKVersion() : String {
        val version = "5.1.0"
        // The version is forced to exactly three dot-separated parts: parts past the third are
        // dropped and missing parts stay "0", so "5.1.0" comes back unchanged.
        val splitVersion = version.split(".")
        var sdkVersion = arrayOf("0", "0", "0")
        splitVersion.forEachIndexed { i, v ->
            if(i > 2)
                return@forEachIndexed
            sdkVersion[i] = v
        }
        return "${sdkVersion[0]}.${sdkVersion[1]}.${sdkVersion[2]}"
    }
}
