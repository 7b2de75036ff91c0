/*
 * Runs HttpHandler against a JDK HttpServer on a free local port and checks the requests it sends
 * and the responses it builds. The server records each exchange as one line of method, URI, X-Id
 * header, Content-Type header and body. It answers 404 with "gone" for /missing and 201 with a
 * small JSON object for any other path. send expects makeRequest to call back before it returns.
 * The tests cover query building, JSON and file bodies, escapes passed through unchanged, error
 * bodies and an unreachable port.
 */
package com.velsavio.oneringandroid.network

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HttpHandlerTest {

    @Serializable
    data class Item(val name: String)

    private val seen = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which base reads back after start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            seen.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("X-Id")} " +
                "${exchange.requestHeaders.getFirst("Content-Type")} $body")
            val (code, reply) = if (exchange.requestURI.path == "/missing") 404 to "gone" else 201 to """{"name":"back"}"""
            // A length of 0 makes the reply chunked, so its size need not be known ahead.
            exchange.sendResponseHeaders(code, 0)
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun send(request: HttpRequest): HttpResponse {
        var response: HttpResponse? = null
        HttpHandler().makeRequest(request) { response = it }
        // The !! throws if the callback has not run by the time makeRequest returns.
        return response!!
    }

    @Test
    fun sendsParamsHeadersAndJsonBody() {
        val request = HttpRequest.Builder()
            .setUrl("$base/v1")
            .setQueryParams(HttpRequest.HttpRequestUrlParams.Builder().addValue("items").addParam("q", "a b").build())
            .addHeader("X-Id", "7")
            .addJsonContentTypeHeader()
            .setBody(Item("sent"))
            .build()

        val response = send(request)

        // The method becomes POST without being set, once a body is given. addValue adds "items"
        // as a path segment, and the space in q is encoded as "+".
        assertEquals("""POST /v1/items?q=a+b 7 application/json; charset=utf-8 {"name":"sent"}""", seen.single())
        assertEquals(201, response.responseCode)
        assertTrue(response.isSuccessful)
        // The 201 JSON reply is decoded back into an Item.
        assertEquals(Item("back"), response.getResponse<Item>())

        val file = File.createTempFile("upload", ".txt").apply { writeText("file body"); deleteOnExit() }
        assertEquals(201, send(HttpRequest.Builder().setUrl("$base/up").setFile(file).build()).responseCode)
        // A file body is sent with PUT, and no Content-Type is added for it.
        assertEquals("PUT /up null null file body", seen.last())

        // A space in the path and an escaped "&" in the query reach the server as they were given.
        send(HttpRequest.Builder().setUrl("$base/a%20b?k=x%26y").build())
        assertEquals("GET /a%20b?k=x%26y null null ", seen.last())
    }

    @Test
    fun errorBodyAndUnreachablePort() {
        val missing = send(HttpRequest.Builder().setUrl("$base/missing").build())
        // Without a body the request is a GET, and the body field prints as empty.
        assertEquals("GET /missing null null ", seen.single())
        assertEquals(404, missing.responseCode)
        // The error reply's body is still read into content.
        assertEquals("gone", missing.content)
        assertFalse(missing.isSuccessful)

        // Binding to port 0 and closing the socket at once gives a port where nothing is likely to
        // be listening.
        val closedPort = ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val failed = send(HttpRequest.Builder().setUrl("http://127.0.0.1:$closedPort/x").build())
        // The connect failure comes back inside the response instead of being thrown, with no code
        // and no content.
        assertTrue(failed.exception is ConnectException)
        assertNull(failed.responseCode)
        assertNull(failed.content)
        assertFalse(failed.isSuccessful)
    }
}
