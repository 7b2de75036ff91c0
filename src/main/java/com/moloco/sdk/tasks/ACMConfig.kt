/*
 * Holds app settings whose URL and request period stay reassignable after construction.
 */
package com.moloco.sdk.tasks

data class ACMConfig(val appId: String,
                     var postAnalyticsUrl: String,
                     var requestPeriodSeconds: Long,
                     val clientOptions : Map<*, *>)
