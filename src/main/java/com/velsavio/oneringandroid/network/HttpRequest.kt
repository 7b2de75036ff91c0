/*
 * Describes an outgoing HTTP request and assembles it through a builder that gathers headers, a
 * URL or URI, optional path and query additions, a body or file, a method and an id. build() turns
 * the URL and extra parameters into a URI with URIBuilder, picks a default method, and hands
 * everything to the private constructor. Body objects become strings through getBodyString, which
 * logs and yields null when JSON serialization fails. The built request only offers read
 * accessors.
 */
package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.base.error
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.net.MalformedURLException
import java.net.URI
import java.net.URL

class HttpRequest private constructor(
    val requestId: String?,
    internal val httpHeader: HttpHeader,
    internal val uri: URI?,
    internal val body: String?,
    internal val file: File?,
    val method: HttpHandler.HttpRequestMethod
) {

    /**
     * Extra URL parts for the builder: each value is appended as a path segment and each param as
     * a query parameter.
     */
    class HttpRequestUrlParams private constructor(
        internal val values: List<String>,
        internal val params: Map<String, String>
    ) {

        class Builder {

            private val values: MutableList<String> = mutableListOf()
            private val params: MutableMap<String, String> = mutableMapOf()

            fun addParam(name: String, value: String): Builder {
                params[name] = value
                return this
            }

            fun addValue(value: String): Builder {
                values.add(value)
                return this
            }

            fun build(): HttpRequestUrlParams {
                return HttpRequestUrlParams(values, params)
            }

        }

    }

    class Builder {

        private var httpHeader: HttpHeader = HttpHeader()
        private var url: String? = null
        private var queryParams: HttpRequestUrlParams? = null
        private var body: String? = null
        private var uri: URI? = null
        private var file: File? = null
        private var method: HttpHandler.HttpRequestMethod? = null
        private var requestID: String? = null;

        fun addAuthenticationBasicHeader(username: String, password: String): Builder {
            httpHeader.addAuthenticationBasic(username, password)
            return this;
        }

        fun addHeader(name: String, value: String): Builder {
            httpHeader.addHeader(name, value);
            return this;
        }

        fun addJsonContentTypeHeader(): Builder {
            httpHeader.addJsonContentType()
            return this;
        }

        fun build(): HttpRequest {
            // An explicit URI wins over the URL string. Otherwise the URL is parsed, and the extra
            // values and params are added after its own path and query, with a param replacing a
            // same-named one from the URL. The URI is null when neither is set or when building
            // fails, which URIBuilder logs.
            val requestUri = uri ?: url?.let { validUrl ->
                URIBuilder().apply {
                    this.setEndpoint(validUrl)
                    queryParams?.let { queryParams ->
                        queryParams.values.forEach { this.addPathSegment(it) }
                        queryParams.params.forEach { (name, value) -> addQueryParameter(name, value) }
                    }
                }.tryBuild()
            };
            // GET is the default; setBody and setFile pick POST or PUT, but whichever of these
            // setters runs last decides.
            val requestMethod = method ?: HttpHandler.HttpRequestMethod.GET;
            return HttpRequest(requestID, httpHeader, requestUri, body, file, requestMethod);
        }

        /**
         * If serialization fails the body becomes null, which clears the body but keeps any file
         * and method already set.
         */
        inline fun <reified T> setBody(body: T): Builder {
            return setBody(getBodyString(body));
        }

        /**
         * A non-null body drops any file and switches the method to POST.
         */
        fun setBody(body: String?): Builder {
            this.body = body;
            if (body != null) {
                file = null;
                setRequestMethod(HttpHandler.HttpRequestMethod.POST)
            }
            return this;
        }

        /**
         * A non-null file drops any body and switches the method to PUT.
         */
        fun setFile(file: File?): Builder {
            this.file = file;
            if (file != null) {
                body = null;
                setRequestMethod(HttpHandler.HttpRequestMethod.PUT)
            }
            return this;
        }

        fun setHttpHeader(httpHeader: HttpHeader): Builder {
            this.httpHeader = httpHeader;
            return this;
        }

        fun setQueryParams(queryParams: HttpRequestUrlParams): Builder {
            this.queryParams = queryParams;
            return this;
        }

        fun setRequestId(requestId: String): Builder {
            this.requestID = requestId.also { this.requestID = it }
            return this;
        }

        fun setRequestMethod(requestMethod: HttpHandler.HttpRequestMethod): Builder {
            this.method = requestMethod;
            return this;
        }

        fun setUri(uri: URI?): Builder {
            this.uri = uri;
            return this;
        }

        fun setUrl(urlStr: String?): Builder {
            this.url = urlStr;
            return this;
        }

    }

    companion object {
        /**
         * Stays public because the public inline getBodyString is expanded at call sites and may
         * only call public members.
         */
        fun _internalLogBodyError(messageProvider: () -> String) {
            error(NetworkLogger, messageProvider())
        }

        /**
         * Strings pass through, other char sequences go through toString, and anything else is
         * encoded with the JSON serializer for T. Null input, or a failure reported as
         * IllegalArgumentException, gives null.
         */
        inline fun <reified T> getBodyString(body: T?): String? {
            return when {
                body is String -> body;
                body is CharSequence -> body.toString();
                body != null -> try {
                    Json.encodeToString<T>(body);
                } catch (e: IllegalArgumentException) {
                    _internalLogBodyError { "HttpRequest - Invalid body object. The serialization has failed. - Object: $body" }
                    null
                }
                else -> null;
            }
        }
    }

    val headers: Map<String, String>
        get() = httpHeader.headers

    internal val requestMethod: HttpHandler.HttpRequestMethod
        get() = method

    val URI: URI?
        get() = uri

    /**
     * Gives the text "null" when no URI was built.
     */
    val URL: String
        get() = uri.toString()

    val bodyString: String?
        get() = body

    @Throws(MalformedURLException::class)
    internal fun getURLWithQueryParams(): URL? {
        // The URI already carries its query, so this only converts it; toURL can still throw for a
        // relative URI or an unknown scheme.
        val url = uri?.toURL()
        if (url == null) {
            error(NetworkLogger, "HttpRequest - Unable to create the URL instance with the given information.")
        }
        return url
    }
}
