package com.velsavio.oneringandroid.network

import kotlinx.serialization.json.Json
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * Sends an HttpRequest on the calling thread and hands the outcome to the callback.
 */
class HttpHandler {

    enum class HttpRequestMethod {
        GET,
        POST,
        PUT,
    }

    companion object {
        /**
         * Decodes response bodies; keys the caller's model does not know are skipped.
         */
        val jsonFormat: Json = Json { ignoreUnknownKeys = true }
    }

    /**
     * Blocks until the response has been read. Any exception, including a URL that cannot be
     * built, gives a response with no content and no code that carries it.
     */
    fun makeRequest(request: HttpRequest, callback: ((HttpResponse) -> Unit)? = null) {
        val response = try {
            val url = request.getURLWithQueryParams()
                ?: throw IllegalArgumentException("HttpRequest - No URL for request ${request.requestId}")
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.requestMethod = request.requestMethod.name
                request.httpHeader.header.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                // The builder keeps at most one of body and file.
                request.body?.let { body ->
                    connection.doOutput = true
                    connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                }
                request.file?.let { file ->
                    connection.doOutput = true
                    connection.outputStream.use { output -> file.inputStream().use { it.copyTo(output) } }
                }
                val code = connection.responseCode
                // Codes of 400 and above come with the error stream, which may be absent.
                val stream: InputStream? = if (code >= 400) connection.errorStream else connection.inputStream
                val content = stream?.use { it.readBytes().toString(Charsets.UTF_8) }
                HttpResponse(request, content, code)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            HttpResponse(request, null, null, e)
        }
        callback?.invoke(response)
    }
}
