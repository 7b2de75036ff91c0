/*
 * Sends the network history registration to the backend as a JSON POST and suspends until a
 * response arrives. The request is encoded with this client's Json instance and handed to a new
 * HttpHandler on each call. The handler reports through a callback, and a CompletableDeferred
 * turns that callback into a value that registerHistory can await.
 */
package com.velsavio.madsandroidsdk.privacy.networkdeletion

import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import java.net.URI

internal class NetworkDeletionApiClient {

    /**
     * Only used here to encode the request body into a JSON string.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Posts the network history registration and returns the raw [HttpResponse],
     * letting callers decide what to do based on its status.
     */
    internal suspend fun registerHistory(request: RegisterHistoryRequest): HttpResponse {
        val body = json.encodeToString(RegisterHistoryRequest.serializer(), request)
        // The target URI comes from the system property mads.history.url when it is set, otherwise
        // from the built-in default.
        val httpRequest = HttpRequest.Builder()
            .setUri(URI(System.getProperty("mads.history.url", "https://backend.example/v1/network/history")))
            .setRequestMethod(HttpHandler.HttpRequestMethod.POST)
            .setBody(body)
            .addJsonContentTypeHeader()
            .build()

        val deferred: CompletableDeferred<HttpResponse> = CompletableDeferred()

        val httpHandler = HttpHandler()
        // The callback completes the deferred with whatever response arrives, whether it succeeded
        // or failed, and await suspends the caller until then.
        httpHandler.makeRequest(httpRequest) { response -> deferred.completeWithResponse(response) }
        return deferred.await()
    }

    private fun CompletableDeferred<HttpResponse>.completeWithResponse(response: HttpResponse) {
        complete(response)
    }
}
