/*
 * Collects HTTP header name/value pairs in one mutable map. Each add method writes a single entry,
 * replaces any earlier value under the same name, and returns the live map rather than a copy.
 * Credentials builds the Basic authorization value that addAuthenticationBasic stores.
 */
package com.velsavio.oneringandroid.network

import android.util.Base64
import java.nio.charset.StandardCharsets

class HttpHeader {

    private val headerMap: MutableMap<String, String> = mutableMapOf();

    internal val header: Map<String, String>
        get() = headerMap

    /**
     * Returns a copy, so later additions do not show through it, unlike the internal header view
     * above.
     */
    val headers: Map<String, String>
        get() = headerMap.toMap()

    fun addAuthenticationBasic(username: String, password: String): Map<String, String> {
        headerMap.put("Authorization", HttpHeader.Credentials.basic(username, password))
        return headerMap;
    }

    fun addHeader(name: String, value: String): Map<String, String> {
        headerMap.put(name, value);
        return headerMap;
    }

    fun addJsonAccept(): Map<String, String> {
        headerMap.put("Accept", "application/json");
        return headerMap;
    }

    fun addJsonContentType(): Map<String, String> {
        headerMap.put("Content-Type", "application/json; charset=utf-8");
        return headerMap;
    }

    object Credentials {
        // Creates the value of a Basic authentication header from the given credentials
        fun basic(username: String, password: String): String {
            val usernameAndPassword = "$username:$password"
            // Characters outside ISO-8859-1 become '?' bytes; for example "a:b" encodes to "Basic
            // YTpi".
            val encoded = usernameAndPassword.toByteArray(StandardCharsets.ISO_8859_1)
            val encodedString = Base64.encodeToString(encoded, Base64.NO_WRAP)
            return "Basic $encodedString"
        }
    }

}
