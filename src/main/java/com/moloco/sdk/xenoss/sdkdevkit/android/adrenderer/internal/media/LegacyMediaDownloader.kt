/*
 * Downloads one URL into a file and reports the outcome as a MediaDownloadResult. It waits for
 * network, deletes any old file, GETs through the Ktor client, maps 4xx and 5xx statuses to error
 * results and streams the body to disk. Only timeouts escape, rethrown as
 * MediaDownloadTimeoutException; other exceptions become results via failureFromException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.internal.services.ConnectivityService
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import java.io.File
import kotlinx.coroutines.TimeoutCancellationException
import logging.toLogString
import reporting.recordError

internal class LegacyMediaDownloader(
    private val httpClient: HttpClient,
    private val connectivityService: ConnectivityService,
    private val errorReportingService: ErrorReportingService,
) {
    suspend fun download(url: String, file: File): MediaDownloadResult<File> {
        // Tells a timeout after the response arrived apart from one while still waiting for it
        var isRequestCompleted = false
        try {
            MolocoLogger.info("LegacyMediaDownloader", "Fetching asset from network: $url")
            // No request is made if the connectivity service reports no network within the wait;
            // the caller gets NETWORK_UNAVAILABLE.
            if (!connectivityService.waitForNetwork(5000L)) {
                return MediaDownloadResult.NETWORK_UNAVAILABLE
            }
            // Deleting before fetching means a failed request leaves no file behind, rather than
            // the previous copy.
            if (file.exists()) {
                MolocoLogger.info("LegacyMediaDownloader", "Deleting existing file and re-downloading it")
                file.delete()
            }
            val response = fetch(url)
            isRequestCompleted = true
            // Only 400–599 count as failures; any other status, such as 200 or a 3xx, falls
            // through and its body is saved as the media.
            if (response.status.value in 400..499) {
                MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: $url, status: ${response.status}")
                return MediaDownloadResult.HTTP_CLIENT_ERROR
            }
            if (response.status.value in 500..599) {
                MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: $url, status: ${response.status}")
                return MediaDownloadResult.HTTP_SERVER_ERROR
            }

            val channel = response.bodyAsChannel()
            val output = file.writeChannel()
            // copyAndClose streams the whole body into the file, closes the file channel and
            // returns the byte count logged below.
            val totalBytes = channel.copyAndClose(output)

            MolocoLogger.info("LegacyMediaDownloader", "Downloaded full response: ${response.toLogString()} and saved to disk: $totalBytes bytes, file size: ${file.length()}")
            return MediaDownloadSuccess(file)
        } catch (e: TimeoutCancellationException) {
            // This catch must stay before the generic Exception one, since
            // TimeoutCancellationException is itself an Exception and would otherwise become a
            // plain failure result. The flag separates timeouts during the fetch from those while
            // reading the body.
            errorReportingService.recordError(if (isRequestCompleted) "HTTP_REQUEST_COMPLETE_TIMEOUT" else "HTTP_REQUEST_NOT_COMPLETE_TIMEOUT")
            if (isRequestCompleted) {
                MolocoLogger.error("LegacyMediaDownloader", "Timeout occurred after request had completed: $url")
            } else {
                MolocoLogger.error("LegacyMediaDownloader", "Timeout occurred when still waiting for request to complete: $url")
            }
            throw MediaDownloadTimeoutException()
        } catch (e: Exception) {
            MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: $url", e)
            return failureFromException(
                e
            )
        }
    }

    private suspend fun fetch(url: String): HttpResponse = httpClient.get(url)
}
