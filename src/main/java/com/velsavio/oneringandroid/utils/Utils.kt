/*
 * Caches the package name and version in process-wide fields on first use, and adds timing,
 * activity-state and retry-delay helpers.
 */
package com.velsavio.oneringandroid.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object Utils {
    private var bundleId = ""
    fun getBundleId(context: Context): String {
        // An empty cache means not yet loaded, so an empty package name is fetched again on each
        // call.
        if (bundleId.isEmpty()) {
            bundleId = context.packageName ?: ""
        }
        return bundleId
    }

    private var appVersion = ""
    fun getAppVersion(context: Context): String {
        if (appVersion.isEmpty()) {
            try {
                // Android 13 and later take the flags object; older versions use the int overload.
                appVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager?.getPackageInfo(
                        getBundleId(context),
                        PackageManager.PackageInfoFlags.of(0)
                    )?.versionName?: ""
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager?.getPackageInfo(getBundleId(context), 0)?.versionName ?: ""
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // appVersion stays as is
            }
        }
        return appVersion
    }

    fun timeIntervalInSeconds(startTimeInMillis: Long): Double {
        // Example: a start 1500 ms ago yields 1.5.
        return (System.currentTimeMillis() - startTimeInMillis) / 1000.0
    }

    fun isActivityValidForUIOperations(activity: Activity) : Boolean {
        return !activity.isDestroyed && !activity.isFinishing
    }

    fun calculateExponentialBackoffDelay(numRetries: Int): Long {
        // Doubles per retry from 100 ms: 3 retries give 800.
        return (Math.pow(2.0, numRetries.toDouble()) * 100).toLong()
    }
}
