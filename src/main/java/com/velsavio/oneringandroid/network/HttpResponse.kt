/*
 * Pairs a request with the text, status code and any exception of its reply, and decodes the text
 * as JSON on demand.
 */
package com.velsavio.oneringandroid.network

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class HttpResponse internal constructor(
    val request: HttpRequest,
    val content: String?,
    val responseCode: Int?,
    val exception: Exception? = null,
) {

    val requestId: String?
        get() = request.requestId

    inline fun <reified T> getResponse(): T? {
        // Decoding errors are thrown to the caller; only missing content gives null.
        return if (content == null) null else Json.decodeFromString<T>(content);
    }

    val isSuccessful: Boolean
        get() = responseCode != null && responseCode in 200..299;

}
