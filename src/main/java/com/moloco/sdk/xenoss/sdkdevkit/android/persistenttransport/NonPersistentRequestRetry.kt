/*
 * Sends a POST without persisting it, retrying in a loop with network checks.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.CloseUtils
import httpcontent.BodyContentType
import httprequest.sendPost
import kotlinx.coroutines.delay

// Up to 5 attempts, waiting 10 seconds after each attempt that was skipped or failed.
internal suspend fun NonPersistentRequest.sendWithRetries(url: String, body: ByteArray, contentType: BodyContentType) {
    for (attempt in 0 until 5) {
        // The network check runs before each attempt, and with no network the attempt is still
        // spent, so an offline device uses up all five in about 50 seconds.
        val isNetworkAvailable = NonPersistentRequest.isNetworkAvailable(CloseUtils.applicationContext(null))
        MolocoLogger.info("NonPersistentRequest", "Network available: $isNetworkAvailable for non persistent request")
        val isSent = if (isNetworkAvailable) {
            requestClient.sendPost(url, body, contentType, null)
        } else {
            false
        }
        if (isSent) {
            return
        }
        // The delay also follows the fifth failure; the function then returns without any error.
        delay(10000L)
    }
}
