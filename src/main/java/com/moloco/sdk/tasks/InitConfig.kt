/*
 * Bundles setup values with an Android Context; every field is read-only.
 */
package com.moloco.sdk.tasks

import android.content.Context

data class InitConfig(
    val appId: String,
    val postAnalyticsUrl: String,
    val context: Context,
    val requestPeriodSeconds: Long,
    val clientOptions : Map<*, *>
)
