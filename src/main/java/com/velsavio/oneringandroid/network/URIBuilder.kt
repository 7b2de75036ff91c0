/*
 * Assembles an absolute URI from a scheme, host, optional port, path segments, query parameters
 * and fragment, each encoded with UTF-8 form encoding. setEndpoint can seed these parts from an
 * existing URI string, after which further segments and parameters are appended. tryBuild then
 * joins the parts into text and parses it. Failures are logged through NetworkLogger and give null
 * instead of throwing.
 */
package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.base.error
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class URIBuilder {

    companion object {
        @JvmStatic
        fun URIBuilder.encodeEntry(entry: Map.Entry<String, String>): CharSequence {
            return entry.key.urlEncode() + "=" + entry.value.urlEncode()
        }
    }

    private var scheme: String? = null;
    private var host: String? = null;
    private var port: Int? = null;
    private var fragment: String? = null;
    private val pathSegments: MutableList<String> = mutableListOf();
    private val queryParams: MutableMap<String, String> = mutableMapOf();

    /**
     * Only a wholly empty string is skipped. "v1/users" adds two segments, while "a//b" keeps an
     * empty middle segment that builds as a double slash.
     */
    fun addPathSegment(segment: String): URIBuilder {
        if (segment.isNotEmpty()) {
            segment.split("/").forEach { pathSegments.add(it) };
        }
        return this;
    }

    fun addQueryParameter(name: String, value: String): URIBuilder {
        queryParams[name] = value;
        return this;
    }

    /**
     * Scheme, host, port and fragment are replaced only when present, while path segments and
     * query parameters are added to what is already set. The leading empty piece of a path such as
     * "/api" is dropped by addPathSegment.
     */
    fun setEndpoint(endpoint: String): URIBuilder {
        try {
            val uri: URI = URI(endpoint)
            uri.scheme?.let { this.scheme = it }
            uri.host?.let { this.host = it }
            val port: Int? = uri.port.takeIf { it != -1  }
            port?.let { this.setPort(it) }
            uri.path?.split("/")?.forEach { this.addPathSegment(it) }
            // Pairs without exactly one "=" are dropped: "a=1&b&c=2=3" keeps only a.
            uri.rawQuery
                ?.split("&")
                ?.map { it.split("=") }
                ?.filter { it.size == 2 }
                ?.forEach { addQueryParameter(it[0].urlDecode(), it[1].urlDecode()) }
            uri.fragment?.let { this.fragment = it }
        } catch (e: URISyntaxException) {
            error(NetworkLogger, "Failed parsing endpoint \"$endpoint\": ${e.localizedMessage}");
            return this;
        }
        return this;
    }

    fun setFragment(fragment: String): URIBuilder {
        this.fragment = fragment;
        return this;
    }

    fun setHost(host: String): URIBuilder {
        this.host = host;
        return this;
    }

    // Non-positive ports are ignored
    fun setPort(port: Int?): URIBuilder {
        // Zero or a negative value returns early and keeps the previous port, while null clears
        // it.
        port
            ?.takeIf { it <= 0 }
            ?.let { return this }
        this.port = port
        return this;
    }

    fun setScheme(scheme: String): URIBuilder {
        this.scheme = scheme;
        return this;
    }

    fun tryBuild(): URI? {
        val scheme = this.scheme;
        if (scheme == null) {
            error(NetworkLogger, "Failed building uri, no scheme provided.")
            return null;
        }
        val host = this.host;
        if (host == null) {
            error(NetworkLogger, "Failed building uri, no host provided.")
            return null;
        }
        try {
            var uriBuilder: String = "${scheme.urlEncode()}://${host.urlEncode()}";
            port?.let { uriBuilder += ":$it" }
            if (pathSegments.isNotEmpty()) {
                // Each segment is form-encoded, with a space written as "%20".
                uriBuilder += pathSegments.joinToString(separator = "/", prefix = "/") { it.urlEncode().replace("+", "%20") }
            }
            if (queryParams.isNotEmpty()) {
                uriBuilder += queryParams.entries.joinToString(separator = "&", prefix = "?") { this.encodeEntry(it) };
            }
            fragment?.let { uriBuilder += "#${it.urlEncode()}" }
            return URI(uriBuilder);
        } catch (e: Exception) {
            error(NetworkLogger, "Failed building uri: ${e.localizedMessage}")
            return null;
        }
    }

    private fun String.urlEncode(): String {
        return URLEncoder.encode(this, StandardCharsets.UTF_8.name())
    }

    private fun String.urlDecode(): String {
        return URLDecoder.decode(this, StandardCharsets.UTF_8.name())
    }

}
