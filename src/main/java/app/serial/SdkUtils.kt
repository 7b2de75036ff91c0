/*
 * Collects static helpers in the companion of an abstract one-dimensional barcode writer:
 * rendering encoded modules as bars, parsing Content-Type and Cache-Control header text,
 * canonicalizing IPv6 and IDN host names, looking up kotlinx serializers, reading fields from
 * media stream bytes, turning remote-flag JSON into flag objects, and building ad-mediation
 * privacy objects and errors through reflection. Most helpers are independent and take everything
 * they need as arguments. A few call each other: canonicalHost hands IPv6 text to
 * parseIpv6Address, serializersForTypes uses serializerForType, and parseRemoteFlags relies on
 * parseConditions, parseFlagValue and logJsonError. The only shared state is the mutable JvmField
 * values in the companion. Rendering through b works only once a subclass supplies encode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.AdError
import com.velsavio.madsandroidsdk.mediation.Network
import com.velsavio.madsandroidsdk.privacy.DataProtection
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.OneDimensionalCodeWriter
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.internal.parseHexDigit
import okhttp3.internal.toNonNegativeInt
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply encode, which returns one Boolean per module. b scales that pattern into a
 * BitMatrix, padding it with a quiet zone that getQuietZone or the MARGIN hint sets.
 */
abstract class SdkUtils : OneDimensionalCodeWriter() {
    /**
     * Draws the modules from encode as full-height bars at least 200 wide. Empty contents throw
     * IllegalArgumentException.
     */
    fun b(contents: String, height: Int, hints: EnumMap<*, *>): BitMatrix? {
        // Only non-empty contents reach the drawing code. Empty contents fall through to the
        // IllegalArgumentException below, before encode is ever called.
        if (!contents.isEmpty()) {
            val defaultMargin = getQuietZone()
            val margin = EncodeHintType.MARGIN
            @Suppress("UNCHECKED_CAST")
            val hintMap = hints as Map<Any?, Any?>
            // The MARGIN hint is read through toString and Integer.parseInt, so an Integer or a
            // numeric String both work. A non-numeric value throws NumberFormatException. With no
            // hint, the subclass's quiet zone is used.
            val sidesMargin =
                if (hintMap.containsKey(margin)) Integer.parseInt(hintMap[margin]!!.toString()) else defaultMargin
            val code = encode(contents)
            val inputWidth = code.size
            // The margin is added once to the module count, and the total is then stretched to at
            // least 200 columns. For example, 30 modules with margin 10 give fullWidth 40,
            // outputWidth 200, multiple 200/40 = 5 and leftPadding (200 − 150)/2 = 25, so the bars
            // cover columns 25 to 174.
            val fullWidth = sidesMargin + inputWidth
            val outputWidth = Math.max(200, fullWidth)
            // A zero or negative height still yields a one-row matrix. Each bar spans every row.
            val outputHeight = Math.max(1, height)
            // Integer division means a pattern wider than 100 modules gets multiple 1. For
            // example, 95 modules with margin 10 give fullWidth 105 and multiple 1, then
            // leftPadding (200 − 95)/2 = 52.
            val multiple = outputWidth / fullWidth
            var leftPadding = (outputWidth - inputWidth * multiple) / 2
            val output = BitMatrix(outputWidth, outputHeight)
            var inputX = 0
            while (inputX < inputWidth) {
                // Only true modules paint a block that is multiple wide. leftPadding still
                // advances for false modules, so they show up as gaps of the same width.
                if (code[inputX]) {
                    output.setRegion(leftPadding, 0, multiple, outputHeight)
                }
                inputX++
                leftPadding += multiple
            }
            return output
        }
        throw IllegalArgumentException("Found empty contents")
        return null
    }

    /**
     * This is the default side margin used by b when the hints carry no MARGIN entry. Subclasses
     * may override it.
     */
    open fun getQuietZone(): Int = 10

    /**
     * Must return a non-empty module pattern for non-empty contents. b reads its length as the
     * input width and paints every true entry.
     */
    abstract override fun encode(contents: String): BooleanArray

    companion object {
        /**
         * Sentinel returned by readPcrFromPacket for every rejected packet. It equals
         * -Long.MAX_VALUE, which is one above Long.MIN_VALUE.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmField
        var cachedBoolean: Boolean? = null

        @JvmField
        var webChatUrl: String = "https://webchat.helpshift.com/latest/android/webChat.js"

        @JvmField
        var mappingCdnUrl: String = "https://d2duuy9yo5pldo.cloudfront.net/hc-android-mapping.json"

        @JvmField
        var helpCenterScriptUrl: String = "https://d2duuy9yo5pldo.cloudfront.net/android/helpcenter.js"

        @JvmField
        var androidMappingUrl: String = "https://webchat.helpshift.com/latest/android/android-mapping.json"

        /**
         * Returns a non-null serializer for k or fails. The fallback call to serializer throws for
         * a type the module cannot serialize, which gives the caller that function's error instead
         * of a bare null.
         */
        @JvmStatic
        fun serializerForType(e: SerializersModule, k: KType): KSerializer<*> {
            // A missing serializer is looked up again with serializer, which throws. The
            // NullPointerException is reached only if it returns normally.
            return e.serializerOrNull(k)
                ?: run {
                    e.serializer(k)
                    throw NullPointerException()
                }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun parseContentType(input: String): ContentType {
            // Empty or whitespace-only input short-circuits to ContentType.Any without any
            // scanning.
            if (input.isBlank()) return ContentType.Any // default
            // The list is created only on the first add. NONE mode skips locking because the
            // holder never leaves this call.
            val holder = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
            var offset = 0
            // Each pass of this loop consumes one comma-separated element starting at offset. The
            // inner loop leaves scanIdx just past that element's comma, or at the end of the
            // input.
            while (offset <= input.length - 1) {
                // Parameters are collected per element. An element with no ';' never initializes
                // this holder and gets emptyList.
                val paramHolder = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValueParam>() }
                // end of the value part, set at the first ';'
                var valueEnd: Int? = null
                var scanIdx = offset
                mainLoop@ while (true) {
                    // Reaching the end closes the current element. Its value runs up to the first
                    // ';' if one was seen, otherwise to the end.
                    if (scanIdx > input.length - 1) {
                        holder.value.add(
                            HeaderValue(
                                input.substring(offset, valueEnd ?: scanIdx).trim(),
                                if (paramHolder.isInitialized()) paramHolder.value else emptyList()
                            )
                        )
                        break
                    }
                    // look for a comma separator or a semicolon (which means that there's at least one parameter)
                    val ch = input[scanIdx]
                    // A comma outside a parameter ends the element. scanIdx moves past it so the
                    // next outer pass starts on the following element.
                    if (ch == ',') {
                        holder.value.add(
                            HeaderValue(
                                input.substring(offset, valueEnd ?: scanIdx).trim(),
                                if (paramHolder.isInitialized()) paramHolder.value else emptyList()
                            )
                        )
                        scanIdx++
                        break
                    }
                    // Every character other than ',' and ';' belongs to the value part. Spaces are
                    // kept here and trimmed when the element is stored.
                    if (ch != ';') {
                        scanIdx++
                        continue
                    }
                    // Only the first ';' marks where the value ends. Later ';' characters are
                    // reached through parameter parsing, and this check keeps valueEnd from
                    // moving.
                    if (valueEnd == null) {
                        valueEnd = scanIdx
                    }
                    scanIdx++
                    // reading the parameter key
                    var keyEnd = scanIdx
                    // Scans the parameter name from just after the ';'. It stops at '=', or at ','
                    // / ';' / end, which mean the name has no value.
                    while (true) {
                        if (keyEnd > input.length - 1) {
                            addParam(paramHolder, input, scanIdx, keyEnd, "")
                            break
                        }
                        val keyChar = input[keyEnd]
                        // A name without '=' is stored with an empty value. For example, "a/b;
                        // flag; q=1" yields flag="" and q="1".
                        if (keyChar == ',' || keyChar == ';') {
                            addParam(paramHolder, input, scanIdx, keyEnd, "")
                            break
                        }
                        // find the equal sign separating the key and value
                        if (keyChar != '=') {
                            keyEnd++
                            continue
                        }

                        // reading the parameter value
                        // inside quotes: quoted string as specified in RFC 2045, 5.1
                        // unquoted: until the next ',' or ';'
                        val valStart = keyEnd + 1
                        // An '=' at the very end gives an empty value, and parsing resumes at the
                        // end of the input.
                        val (paramEnd, paramValue) = if (input.length == valStart) {
                            Pair(valStart, "")
                        } else if (input[valStart] != '"') {
                            // unquoted parameter value
                            var valEnd = valStart
                            while (valEnd <= input.length - 1) {
                                val currentChar = input[valEnd]
                                if (currentChar == ',' || currentChar == ';') break
                                valEnd++
                            }
                            Pair(valEnd, input.substring(valStart, valEnd).trim())
                        } else {
                            // Scanning starts just after the opening quote. The quote itself is
                            // not copied into buf.
                            var valEnd = keyEnd + 2
                            val buf = StringBuilder()
                            var finalValue: Pair<Int, String>? = null
                            // quoted parameter value
                            while (valEnd <= input.length - 1) {
                                val currentChar = input[valEnd]
                                // A quote counts as closing only if nothing but spaces lies
                                // between it and the end, a ';' or a ','. Any other quote is
                                // copied into the value as an ordinary character.
                                if (currentChar == '"') {
                                    // the next non whitespace character must be some kind of terminator or the closing quote is invalid
                                    var terminatorPos = valEnd + 1
                                    val lastPos = terminatorPos
                                    while (terminatorPos < input.length && input[terminatorPos] == ' ') {
                                        terminatorPos++
                                    }
                                    if (terminatorPos == input.length || input[terminatorPos] == ';' || input[terminatorPos] == ','
                                    ) {
                                        // Parsing resumes right after the closing quote. Spaces
                                        // that follow it are walked over by the main loop as value
                                        // characters, which is harmless because valueEnd is
                                        // already fixed.
                                        finalValue = Pair(lastPos, buf.toString())
                                        break
                                    }
                                }

                                if (currentChar == '\\' && valEnd < input.length - 3) {
                                    // escaped character, skip the backslash and include the next character as-is
                                    buf.append(input[valEnd + 1])
                                    valEnd += 2
                                } else {
                                    buf.append(currentChar)
                                    valEnd++
                                }
                            }
                            // Without a valid closing quote, the value keeps a leading quote and
                            // everything read so far. For example, x="abc yields the value "abc
                            // with its quote, and parsing resumes at the end of the input.
                            finalValue
                                ?: Pair(valEnd, "\"" + buf)
                        }
                        // The name spans from just after the ';' up to the '=', trimmed. addParam
                        // drops it if it is blank.
                        addParam(paramHolder, input, scanIdx, keyEnd, paramValue)
                        // paramEnd points at the ',' or ';' that ended the value, or at the end of
                        // the input. The restarted main loop then closes the element or reads the
                        // next parameter.
                        scanIdx = paramEnd
                        continue@mainLoop
                    }
                    // The key loop breaks only at ',' / ';' / end, so keyEnd is a terminator
                    // position. The main loop picks it up from there.
                    scanIdx = keyEnd
                }
                // The next element starts where this one stopped. After a trailing comma, offset
                // equals the length and the outer loop ends.
                offset = scanIdx
            }

            // parse type
            val headerValue = (
                if (holder.isInitialized()) holder.value as List<*> else emptyList<Any>()
            ).last() as HeaderValue
            // Only the last list element is validated. Its parameters are passed
            // through unchanged.
            val type: String = headerValue.value
            // For non-blank input the holder always has at least one element. With "text/html, "
            // the last element is empty, has no '/', and is not "*", so the input is rejected even
            // though its first element is valid.
            val slashPos = type.indexOf('/')
            // A type without '/' is accepted only when it is exactly "*", which yields the
            // default. Anything else throws BadContentTypeFormatException.
            if (slashPos == -1) {
                if (type.trim() == "*") {
                    return ContentType.Any // default
                }
                throw BadContentTypeFormatException(
                    input
                )
            }
            // Splits at the first '/' only. For example, "text/html" gives "text" and "html",
            // while " /html" has an empty main type and is rejected.
            val mainType = type.substring(0, slashPos).trim()
            if (mainType.isEmpty()) {
                throw BadContentTypeFormatException(
                    input
                )
            }
            // Everything after the first '/' is the subtype. "text/" leaves it empty and "a/b/c"
            // leaves a '/' in it, and both are rejected by the check below.
            val subType = type.substring(slashPos + 1).trim()

            // sanitize type
            if (mainType.contains(' ') || subType.contains(
                    ' '
                )
            ) {
                throw BadContentTypeFormatException(
                    input
                )
            }

            // sanitize subtype
            if (subType.isEmpty() || subType.contains('/')) {
                throw BadContentTypeFormatException(
                    input
                )
            }
            // Names and values are passed exactly as parsed. Quoted values have their quotes and
            // backslash escapes already removed.
            return ContentType(
                mainType,
                subType,
                headerValue.params
            )
        }

        /**
         * Blank names are dropped, so "a/b;;" and "a/b; =x" add no parameter. Touching
         * params.value is what allocates the list.
         */
        private fun addParam(params: Lazy<ArrayList<HeaderValueParam>>, text: String, start: Int, end: Int, value: String) {
            val name = text.substring(start, end).trim()
            if (name.isNotEmpty()) params.value.add(HeaderValueParam(name, value))
        }

        @JvmStatic
        fun parseCacheControl(headers: Headers): CacheControl {
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (index in 0 until headers.size) {
                val name = headers.name(index)
                val value = headers.value(index)
                // Header names match case-insensitively. Headers other than these two skip the
                // tokenizer through the continue.
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        // Multiple cache-control headers means we can't use the raw value.
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                var pos = 0
                // Tokenizer trace for "max-age=60, private": first the directive is "max-age" with
                // parameter "60", then the ',' yields an empty directive with no parameter, then
                // "private" with no parameter. An empty directive matches none of the names below.
                while (pos < value.length) {
                    var tokenEnd = pos
                    while (tokenEnd < value.length && !"=,;".contains(value[tokenEnd])) {
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        // skip '=' and any spaces or tabs after it
                        var paramStart = tokenEnd + 1
                        while (paramStart < value.length && (value[paramStart] == ' ' || value[paramStart] == '\t')) {
                            paramStart++
                        }
                        // A quoted parameter runs to the next quote, or to the end if there is no
                        // closing quote. pos then skips past that quote.
                        if (paramStart < value.length && value[paramStart] == '"') {
                            // quoted parameter
                            paramStart++
                            val closeQuote = value.indexOf('"', paramStart).let { if (it == -1) value.length else it }
                            parameter = value.substring(paramStart, closeQuote)
                            pos = closeQuote + 1
                        } else {
                            // unquoted parameter
                            var paramEnd = paramStart
                            while (paramEnd < value.length && !",;".contains(value[paramEnd])) {
                                paramEnd++
                            }
                            parameter = value.substring(paramStart, paramEnd).trim()
                            pos = paramEnd
                        }
                    } else {
                        pos = tokenEnd + 1
                        parameter = null
                    }

                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        // toNonNegativeInt gives -1 for a missing or non-numeric parameter, clamps
                        // negatives to 0, and clamps values above Int.MAX_VALUE to Int.MAX_VALUE.
                        maxAgeSeconds = parameter.toNonNegativeInt(-1)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        // Unlike the other numeric directives, a bare max-stale with no parameter
                        // yields Int.MAX_VALUE rather than -1.
                        maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = parameter.toNonNegativeInt(-1)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            val rawValue = if (canUseHeaderValue) headerValue else null
            // CacheControl's constructor is private: its public parse reads the same directives.
            return CacheControl.parse(
                headers
            )
        }

        /**
         * Repeatedly peeks a 10-byte header and stops at end of input or at the first header that
         * does not match. Only the first matching tag is read in full and decoded; later tags are
         * only skipped. The peek position is then left just past every tag that was found.
         */
        @JvmStatic
        fun peekId3Data(input: o2.k_2, parseData: Boolean): Metadata? {
            val framePredicate = if (parseData) null else g3.c.d_4
            val scratch = l2.a_2(10)
            var metadata: Metadata? = null
            var peekedId3Bytes = 0
            while (true) {
                try {
                    // An EOFException means fewer than 10 bytes remain. It ends the scan normally
                    // instead of propagating.
                    input.peekFully(scratch.d as ByteArray, 0, 10)
                } catch (e: EOFException) {
                    break
                }
                scratch.D(0)
                // 0x494433 is the "ID3" tag marker
                if (scratch.t() != 4801587) {
                    break
                }
                scratch.E(3)
                val framesLength = scratch.q()
                // The stored length excludes the 10-byte header, so the full tag is framesLength +
                // 10.
                val tagLength = framesLength + 10
                // Decoding happens only for the first tag. Every later tag is skipped by advancing
                // the peek position over its frames.
                if (metadata == null) {
                    val id3Data = ByteArray(tagLength)
                    // The already-peeked header bytes are copied in front of the frames, so the
                    // decoder receives the whole tag from offset 0.
                    System.arraycopy(scratch.d as ByteArray, 0, id3Data, 0, 10)
                    input.peekFully(id3Data, 10, framesLength)
                    metadata = g3.c(framePredicate).d0(id3Data, tagLength)
                } else {
                    input.advancePeekPosition(framesLength)
                }
                peekedId3Bytes += tagLength
            }
            // Rewinding and then advancing by the total leaves the peek position just after all
            // tags. For example, tags of 100 and 50 bytes leave it at 150.
            input.resetPeekPosition()
            input.advancePeekPosition(peekedId3Bytes)
            // Returns null when no tag was found, or when the decoded result's a is empty.
            if (metadata != null && metadata.a.size != 0) {
                return metadata
            }
            return null
        }

        /**
         * Positions packet at startOfPacket and checks the header fields. The 33-bit value is
         * returned only when every check passes; any failed check returns TIME_UNSET.
         */
        @JvmStatic
        fun readPcrFromPacket(startOfPacket: Int, pcrPid: Int, packet: l2.a_2): Long {
            packet.D(startOfPacket)
            // Fewer than 5 reported by a() rejects the packet before any header is read.
            if (packet.a() < 5) {
                return TIME_UNSET
            }
            val packetHeader = packet.e()
            // A packet with bit 23 of the header set is rejected.
            if ((packetHeader and 0x800000) != 0) {
                return TIME_UNSET
            }
            // Bits 8 to 20 are compared with pcrPid. For example, a header of 0x012345 gives
            // (0x012300 >> 8) = 0x123.
            if (((packetHeader and 0x1fff00) shr 8) != pcrPid) {
                return TIME_UNSET
            }
            // Requires bit 5 of the header, two r()/a() results of at least 7, and bit 4 set in
            // r(). Any failure falls through to TIME_UNSET.
            if ((packetHeader and 0x20) != 0 && packet.r() >= 7 && packet.a() >= 7 && (packet.r() and 0x10) == 16) {
                // 33-bit clock base spread over the first five bytes
                val pcrBytes = ByteArray(6)
                packet.d(pcrBytes, 0, 6)
                // Bytes 0 to 3 fill bits 32 to 1, and the top bit of byte 4 fills bit 0. For
                // example, bytes 00 00 00 01 80 give (1 << 1) | 1 = 3. The sixth byte read does
                // not take part in the result.
                val pcrHigh = ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xffL) shl 1)
                return ((pcrBytes[4].toLong() and 0xffL) shr 7) or pcrHigh
            }
            return TIME_UNSET
        }

        /**
         * Preserves the order of k. An empty k gives an empty list in both modes.
         */
        @JvmStatic
        fun serializersForTypes(e: SerializersModule, k: List<KType>, b: Boolean): ArrayList<KSerializer<*>>? {
            // easier to understand if we split by case
            if (b) { // throw the exception as soon as possible
                val result = ArrayList<KSerializer<*>>(k.size)
                for (kType in k) result.add(serializerForType(e, kType))
                return result
            } else { // return null as soon as a serializer is missing
                val result = ArrayList<KSerializer<*>>(k.size)
                // The elvis return leaves the whole function at the first missing serializer,
                // discarding the partly filled list.
                for (kType in k) result.add(
                    e.serializerOrNull(
                        kType,
                    ) ?: return null
                )
                return result
            }
        }

        /**
         * Returns null when kClass has neither a compiled nor a built-in serializer.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun compiledOrBuiltinSerializer(kClass: KClass<*>): KSerializer<*>? {
            // The compiled serializer is tried first, then the built-in ones.
            return (
                kClass
            ).serializerOrNull()
        }

        @JvmStatic
        fun annotationKClass(annotation: Annotation): KClass<out Annotation> {
            val result = annotation.annotationClass
            return result
        }

        /**
         * Returns the canonical text of an IPv6 literal, with or without brackets, or a lowercase
         * ASCII host name. Returns null for anything that fails to parse or contains a forbidden
         * character.
         */
        @JvmStatic
        fun canonicalHost(input: String): String? {
            // A ':' means an IPv6 address, optionally enclosed in square brackets.
            if (input.contains(":")) {
                // Brackets are stripped only when both ends have one. "[::1" is parsed whole and
                // fails on the '['.
                val inetAddress: InetAddress? =
                    if (input.startsWith("[") && input.endsWith("]")) {
                        parseIpv6Address(
                            input,
                            1,
                            input.length - 1
                        )
                    } else {
                        parseIpv6Address(
                            input,
                            0,
                            input.length
                        )
                    }
                if (inetAddress == null) return null
                val address = inetAddress.address
                // A 16-byte result is printed in compressed form. IPv4-mapped input comes back
                // from InetAddress.getByAddress as a 4-byte address and takes the branch below
                // instead.
                if (address.size == 16) {
                    // Find the longest run of zero groups (at least two) to compress with "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        val runStart = i
                        // Runs are measured in bytes and stepped two at a time. A run of length 4
                        // is two zero groups.
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val runLength = i - runStart
                        // The strict comparison keeps the first of equally long runs. A single
                        // zero group is printed as "0" and never compressed. For example,
                        // 2001:db8:0:0:1:0:0:1 compresses only the first run, giving
                        // "2001:db8::1:0:0:1".
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        i += 2
                    }

                    val result = okio.Buffer()
                    var pos = 0
                    while (pos < address.size) {
                        // 58 is the code of ':'. The run writes one colon, and the next group adds
                        // its own leading colon, so a run at the start gives "::1".
                        if (pos == longestRunOffset) {
                            result.writeByte(58)
                            pos += longestRunLength
                            // A run reaching the end needs a second colon. For example,
                            // 1:0:0:0:0:0:0:0 prints as "1::".
                            if (pos == 16) result.writeByte(58)
                        } else {
                            if (pos > 0) result.writeByte(58)
                            val group = ((address[pos].toInt() and 0xff) shl 8) or (address[pos + 1].toInt() and 0xff)
                            // Each group is written in lowercase hex without leading zeros. For
                            // example, bytes 0d b8 give "db8", and a zero group gives "0".
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            pos += 2
                        }
                    }
                    return result.readUtf8()
                }
                if (address.size == 4) {
                    return inetAddress.hostAddress
                }

                // Address is invalid.
                throw AssertionError(
                    "Invalid IPv6 address: '$input'"
                )
                return null
            }
            try {
                // IDN.toASCII converts Unicode labels to ASCII-compatible form and throws
                // IllegalArgumentException for invalid input, which the catch below turns into
                // null.
                val domain = IDN.toASCII(input)
                val dest = domain.lowercase(Locale.US)
                // Lowercasing uses Locale.US so that locale-specific case rules cannot change
                // ASCII letters.
                if (dest.isEmpty()) return null
                // Control characters or one of [ #%/:?@[\]] make it an invalid host name.
                for (ch in dest) {
                    // Rejects control characters, DEL and anything above it, and the listed
                    // delimiters. For example, "Example.COM" becomes "example.com", while "a
                    // b.com" returns null.
                    if (ch.code <= '\u001f'.code || ch.code >= '\u007f'.code || " #%/:?@[\\]".indexOf(
                            ch
                        ) != -1
                    ) {
                        return null
                    }
                }
                return dest
            } catch (ignore: IllegalArgumentException) { // IDN.toASCII could fail.
                return null
            }
        }

        @JvmStatic
        fun <T> toImmutableList(list: ArrayList<T>): List<T> {
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        /**
         * Reads four flags from response, each in its own try block. A missing object, a missing
         * "value", a wrongly typed value or malformed conditions only logs a warning and keeps
         * that flag's default. The other flags are unaffected.
         */
        @JvmStatic
        fun parseRemoteFlags(response: JSONObject): ed.b_2 {
            var defaultValue: Any?
            var parsedConditions: ed.h
            // Each flag keeps its default when parsing fails.
            var isAdResponseVastEnabled = ed.b_2.f
            try {
                // The default's a is passed as the third argument of the new ed.a_2 alongside the
                // parsed value and conditions.
                defaultValue = ed.b_2.f.a
                // getJSONObject throws JSONException when the key is absent or is not an object,
                // and the catch keeps the preset default.
                val jsonObject = response.getJSONObject("isAdResponseVASTEnabled")
                // Conditions are parsed before value is checked, so malformed conditions also land
                // in the catch.
                parsedConditions = parseConditions(jsonObject.optJSONObject("conditions"))
                // The explicit check gives the log a message that names the flag, instead of the
                // generic missing-key error from the getter.
                if (!jsonObject.has("value")) throw JSONException("Missing value field for flag isAdResponseVASTEnabled")
                isAdResponseVastEnabled = ed.a_2(
                    parseFlagValue(
                        jsonObject,
                        Boolean::class
                    ) as Boolean,
                    parsedConditions,
                    defaultValue
                )
            } catch (jSONException: JSONException) {
                logJsonError(jSONException)
            }
            var isExoPlayerEnabled = ed.b_2.g
            try {
                defaultValue = ed.b_2.g.a
                val jsonObject2 = response.getJSONObject("isExoPlayerEnabled")
                parsedConditions = parseConditions(jsonObject2.optJSONObject("conditions"))
                if (!jsonObject2.has("value")) throw JSONException("Missing value field for flag isExoPlayerEnabled")
                isExoPlayerEnabled = ed.a_2(
                    parseFlagValue(
                        jsonObject2,
                        Boolean::class
                    ) as Boolean,
                    parsedConditions,
                    defaultValue
                )
            } catch (jSONException2: JSONException) {
                logJsonError(jSONException2)
            }
            var videoStabilityFailsafeTimeout = ed.b_2.h
            try {
                defaultValue = ed.b_2.h.a
                val jsonObject3 = response.getJSONObject("videoStabilityFailsafeTimeout")
                parsedConditions = parseConditions(jsonObject3.optJSONObject("conditions"))
                if (!jsonObject3.has("value")) throw JSONException("Missing value field for flag videoStabilityFailsafeTimeout")
                videoStabilityFailsafeTimeout = ed.a_2(
                    parseFlagValue(
                        jsonObject3,
                        Long::class
                    ) as Long,
                    parsedConditions,
                    defaultValue
                )
            } catch (jSONException3: JSONException) {
                logJsonError(jSONException3)
            }
            var rewardGivenAfterErrorDelay = ed.b_2.i
            try {
                defaultValue = ed.b_2.i.a
                val jsonObject4 = response.getJSONObject("rewardGivenAfterErrorDelay")
                parsedConditions = parseConditions(jsonObject4.optJSONObject("conditions"))
                if (!jsonObject4.has("value")) throw JSONException("Missing value field for flag rewardGivenAfterErrorDelay")
                rewardGivenAfterErrorDelay = ed.a_2(
                    parseFlagValue(
                        jsonObject4,
                        Long::class
                    ) as Long,
                    parsedConditions,
                    defaultValue
                )
            } catch (jSONException4: JSONException) {
                logJsonError(jSONException4)
            }
            // The fifth argument is the constant ed.c.c, whatever the response contains.
            return ed.b_2(
                isAdResponseVastEnabled,
                isExoPlayerEnabled,
                videoStabilityFailsafeTimeout,
                rewardGivenAfterErrorDelay,
                ed.c.c
            )
        }

        /**
         * Builds the four-part condition. Each array is optional and becomes null when absent,
         * while an empty array gives a wrapper holding an empty list.
         */
        private fun parseConditions(conditions: JSONObject?): ed.h {
            if (conditions == null) {
                return ed.h(
                    null,
                    null,
                    null,
                    null
                )
            }
            val placementsArray = conditions.optJSONArray("placementIds")
            var placementIds: ed.g_2? = null
            if (placementsArray != null) placementIds = ed.g_2(
                List(
                    placementsArray.length()
                ) {
                    // getInt throws JSONException for an element that is not numeric. That
                    // exception goes up to parseRemoteFlags, which then keeps the flag's default.
                    placementsArray.getInt(
                        it
                    )
                })
            val lineItemsArray = conditions.optJSONArray("lineItemIds")
            var lineItemIds: ed.e? = null
            if (lineItemsArray != null) lineItemIds = ed.e(
                List(
                    lineItemsArray.length()
                ) {
                    lineItemsArray.getInt(
                        it
                    )
                })
            val creativesArray = conditions.optJSONArray("creativeIds")
            var creativeIds: ed.d_2? = null
            if (creativesArray != null) creativeIds = ed.d_2(
                List(
                    creativesArray.length()
                ) {
                    creativesArray.getInt(
                        it
                    )
                })
            // optInt gives 0 for a missing or non-numeric percentage. Only positive values are
            // wrapped, so 0 and negatives become null.
            val percentageChance = conditions.optInt("percentage")
            return ed.h(
                placementIds,
                lineItemIds,
                creativeIds,
                if (percentageChance > 0) ed.f(
                    percentageChance
                ) else null
            )
        }

        @Throws(JSONException::class)
        private fun parseFlagValue(jsonValue: JSONObject, e: KClass<*>): Any {
            return when (e) {
                Int::class -> jsonValue.getInt("value")
                Boolean::class -> jsonValue.getBoolean("value")

                Long::class -> jsonValue.getLong("value")
                Double::class -> jsonValue.getDouble("value")

                else -> {
                    // Reached only for a class outside the four supported ones. get("value") here
                    // would itself throw if the key were missing.
                    throw JSONException(
                        "Illegal value type in value field: expected " + e.simpleName + ", found " + jsonValue.get(
                            "value"
                        ).javaClass.kotlin.simpleName
                    )
                }
            }
        }

        @JvmStatic
        fun logJsonError(exception: JSONException) {
            Log.w(
                "SuperAwesome",
                "JSON Parsing error: " + exception.message
            )
        }

        @Composable
        @JvmStatic
        fun HideSystemUI(activity: Activity) {
            val windowFocused = LocalWindowInfo.current.isWindowFocused
            LaunchedEffect(windowFocused) {
                if (windowFocused) {
                    val window = activity.window
                    WindowCompat.getInsetsController(window, window.decorView).apply {
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        hide(WindowInsetsCompat.Type.systemBars())
                    }
                }
            }
        }

        /**
         * With a base selection, the named selections are applied onto it through a and the same
         * object is returned. Without one, a single name returns the map entry as is, and several
         * names are combined into a new object.
         */
        @JvmStatic
        fun mergeSelections(
            baseSelection: t3.g_2?,
            names: Array<String>?,
            selections: Map<String, t3.g_2>
        ): t3.g_2? {
            // See if a new selection needs to be created
            var selectionToUse = baseSelection

            if (selectionToUse == null) {
                // With neither a base nor any names, there is nothing to merge.
                if (names == null) return null

                // One name returns the map's object itself, not a copy, or null when the name is
                // absent.
                if (names.size == 1) { // Just use the selection from the selections if there is
                    // one.
                    return selections[names[0]]
                }

                // Create a new selection for the fields in the selections if there are
                // multiple
                if (names.size > 1) {
                    // A fresh selection is filled from every name. Absent names pass null to a.
                    selectionToUse = t3.g_2()
                    for (name in names) {
                        val selection = selections[name]
                        selectionToUse.a(selection)
                    }
                    return selectionToUse
                }
            } else {
                // Names are applied onto the base, which is mutated and returned.
                if (names != null && names.size == 1) { // Add the fields for the single name
                    val selection = selections[names[0]]
                    selectionToUse.a(selection)
                    return selectionToUse
                }

                if (names != null && names.size > 1) {
                    for (name in names) {
                        val selection = selections[name]
                        selectionToUse.a(selection)
                    }
                }
            }
            // Reached when the base is null and names is empty, giving null, or when the base
            // exists with null or empty names, giving the base unchanged.
            return selectionToUse
        }

        @JvmStatic
        fun setTimer(j: Long, j2: Long): Duration {
            val difference = j - j2
            val times = DurationUnit.NANOSECONDS
            // The subtraction overflowed
            if (((difference xor j) and (difference xor j2).inv()) < 0L) {
                val nanosInMilli = DurationUnit.MILLISECONDS
                if (times.compareTo(nanosInMilli) < 0) {
                    // split into whole milliseconds and the remaining nanoseconds so that
                    // neither part overflows
                    val millisPart = j / 1000000L - j2 / 1000000L
                    val nanosPart = j % 1000000L - j2 % 1000000L
                    return (
                        millisPart.toDuration(nanosInMilli) +
                        nanosPart.toDuration(times)
                    )
                }
                return -infiniteDurationFor(difference)
            }
            // Without overflow the difference is used directly. For example, 5000 − 2000 gives
            // 3000 ns.
            return difference.toDuration(times)
        }

        @JvmStatic
        fun infiniteDurationFor(i: Long): Duration = if (i < 0L) -Duration.INFINITE else Duration.INFINITE

        @JvmStatic
        fun decodePlaceholderBitmap(): Bitmap? {
            val placeholderBase64 =
                "iVBORw0KGgoAAAANSUhEUgAAAIAAAACACAYAAADDPmHLAAAAAXNSR0IArs4c6QAA" +
                        "ABxpRE9UAAAAAgAAAAAAAABAAAAAKAAAAEAAAABAAAADNgS9T/UAAAMCSURBVHgB" +
                        "7JlLbhNREEUtkBCLADLhtwgWwAJYmj2xLcufkdeDGJIw4bOAMIgU5VGFXFGpcQd/" +
                        "+nXqdt1BqTuO0uV+59R9dmdUShmx8q4B4ScfAApAAfLGH7e+MmICMAGYAJmTgAnA" +
                        "BGACMAGSTwEFoABpt8K0N5556v29U4Dk6UcBKAC/BfhIzHbOBGACMAGyTb2/XyYA" +
                        "E4AJ4Cci2zkTgAnABMg29f5+mQBMACaAn4hs50wAJgATINvU+/tlAjABmAB+IrKd" +
                        "MwGYAEyAbFPv75cJwARgAviJyHbOBGACMAGyTb2/XyYAE4AJ4Cci2/kgEmA8Hj/t" +
                        "G5z0fNZ3zxr94AUQEC+kvkh9rLFA+66pvaSupN7v+z3Sa9ACCACF/1WqSN1IVZdA" +
                        "e+x6ac9fUtASwAogC38PfzqdKozqEkiPe/iup0rwDmnq/XuFFEAW/KXU38mfz+dl" +
                        "u92W9XpdVQIPX3tpz8ViYT1/okoAJ8AO/qUci8FXGFqr1cqAdLod7INvPdElgBLg" +
                        "IfgGpGsJHoJvPRsSvPURG/0cRoBD4BuQriQ4BL71dBL8kL+DkQBCAFnQV1J7Y98A" +
                        "NI/nSnAMfOuNKEF4AXbwr+T4z55vC992PFWCU+Db" +
                        "e2hI8IZbwBnP2s+Bb0COleAc+NYTSYKwCSAgLqROmnwDYcdDJegCvvV0EnyX64ZNgpAC7OB/k+PRsW8A" +
                        "msf/SeDg39n3/OY1jv25IcHriNtBOAFqwDdwbRLUgG89o0sQSoCa8A1IU4Ka8K1nZAnCCCAg" +
                        "nkh9lir6nN0Wr8axIYE+News9tve72w2s6eUurU9j7IdhBFAF0QW5oPUtVRZLpd9" +
                        "SVAd/mazKZPJ5E7u61bqUxT4+j5CCfAYEnT1ga9t8iPDDylA3xK0gevi9ejwwwow" +
                        "BAkQ4IcWoCmBfnDrYir7uAYK/PACIEqABB9CACQJ0ODDCIAgASJ8KAEiS4AKH06A" +
                        "iBIgw4cUIJIE6PBhBYggwRDgQwvwmBIMBT68AE6C3/oPpD4eFg0Jvq7fHwAAAP//" +
                        "lVBvPwAAAx9JREFU7ZlLbttQDEWDFii6iLaZ9LeILiALyNLsiW0Y/oy8nqLDfib9" +
                        "LCAdFCiiXhZi8SCEhi3puaR4B8RzXhBR5D28Up6vmqa5ihyz2ewW8Xs+n9/v9/vm" +
                        "cDhUje122yCfxE/Eu8i9k3un+D2AKSC4iw5BWADQ+FvExSa/6yxTgSAkAP9bfIVh" +
                        "ChCEA8CL+FOBIBQA3sSfAgRhAPAqfnQIQgDgXfzIELgHIIr4USFwDUA08SNC4BaA" +
                        "qOIrBJvNRk8M71CL2xNDlwBEFz8SBO4AuKT4u92ukcMcFazG6t0JXAFwafGR7x6R" +
                        "GgI3AECIp4gvIshyuaw6lTL5yCPi/2qjOgSLxULfCd4j5yMv3yK6AUAagsa8RHxF" +
                        "NOv1ugoEHfFvkEtCQKgGwWq1UvEF8Gsv4st9uAKgNgRd8VWImhB4Ft8lALUgsMSv" +
                        "CYF38d0C0ELwCpM5yuOgFV9sWKz+RkXvrmM6QSH+Z1z3upvLy8/uHgFlY9A4geAb" +
                        "ovc7wania17kGvxO0BH/hV7b4+oaAGnYEAjOFV8FGgJBJPGlXvcAtBC8hihnOUFf" +
                        "8YdAUIj/CffrevK1zhAAnAvBUPG1Oec4QUf853oN72sYAAoIvkMY851gLPFVuFMg" +
                        "iCq+1BgKgBaCNxDlQQjGFv8UCCKLHxIAC4Ja4j8EgeSSL44K8T8CyjC2rzWFBaCA" +
                        "4Ic8Dopz9qP/55eF9/lcPg6KnCL+sz7X8/A34R4BZdPQ+LeIvxBgrSq+5kWef+cE" +
                        "+BxafKkpNABSAEQQCOS0zTzhU/HGWiUX4gMi7ORrL8ID0ELwRAu61ArxH18qV808" +
                        "kwCgZoOmfm0CgMfI1EU+Vl/q4o81JsvvCAAdILcFZpl0q046AB2ADmBNR4Z9OgAd" +
                        "gA6QYdKtGukAdAA6gDUdGfbpAHQAOkCGSbdqpAPQAegA1nRk2KcD0AHoABkm3aqR" +
                        "DkAHoANY05Fhnw5AB6ADZJh0q0Y6AB2ADmBNR4Z9OgAdgA6QYdKtGukAdAA6gDUd" +
                        "GfbpAHQAOkCGSbdqpAPQAegA1nRk2KcD0AHoABkm3aqRDpDcAf4AbuAOWc2aNWwA" +
                        "AAAASUVORK5CYII="
            return try {
                val imageAsBytes = Base64.decode(
                    placeholderBase64, 0
                )
                BitmapFactory.decodeByteArray(
                    imageAsBytes,
                    0,
                    imageAsBytes.size
                )
            } catch (p0: Exception) {
                return null
            }
        }

        @JvmStatic
        fun createMbridgeAdError(i: Int, s: String): AdError {
            return AdError(
                i,
                s,
                "com.mbridge.msdk"
            )
        }

        /**
         * Parses the text between pos and limit into 16 bytes. Returns null on any syntax error,
         * such as a bad delimiter, more than one "::", a group outside 1 to 4 hex digits, a bad
         * embedded IPv4 part, or too many or too few groups.
         */
        @JvmStatic
        fun parseIpv6Address(input: String, pos: Int, limit: Int): InetAddress? {
            var pos = pos
            // address is an array of 16 bytes in network order.
            val address = ByteArray(16)
            var b = 0 // The current position to write into the array, address.
            var compress = -1 // The position in the array to compress (pack) with zeros. (If any)

            // Index where the current group's text starts. It is needed again when the group turns
            // out to be the first part of a dotted IPv4 address.
            var groupOffset = -1
            while (pos < limit) {
                if (b == address.size) return null // Too many groups. (Only 8 are allowed.)
                // Read a delimiter.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its
                    // beginning.
                    if (compress != -1) return null // Multiple "::" delimiters.

                    // Trace for "::1": b becomes 2 and compress 2, then group 1 is written at
                    // bytes 2 and 3. The compression step later moves it to bytes 14 and 15 and
                    // zeroes the rest.
                    b += 2
                    compress = b
                    // A trailing "::" ends parsing. The compression step then zero-fills
                    // everything after the groups read so far.
                    if (pos + 2 == limit) break
                    groupOffset = pos + 2
                } else {
                    if (b != 0) {
                        // Group separator ":" delimiter.
                        if (input.startsWith(":", pos)) {
                            pos++
                        } else if (input.startsWith(".", pos)) {
                            // An embedded IPv4 address, read again from the start of the current group.
                            val addressOffset = b - 2
                            var ipv4Pos = addressOffset
                            var partStart = groupOffset
                            while (partStart < limit) {
                                if (ipv4Pos == address.size) return null // Too many groups.

                                // Read a delimiter.
                                if (ipv4Pos != addressOffset) {
                                    if (input[partStart] != '.') return null // Wrong delimiter.
                                    partStart++
                                }

                                // Read 1 or more decimal digits for a value in 0..255.
                                var value = 0
                                var partEnd = partStart
                                while (partEnd < limit) {
                                    val c = input[partEnd]
                                    if (c < '0' || c > '9') break
                                    // "0" is accepted, but "01" or "00" is rejected because a
                                    // digit follows a leading zero.
                                    if (value == 0 && partStart != partEnd) return null // Reject unnecessary leading '0's.
                                    value = value * 10 + c.code - '0'.code
                                    if (value > 255) return null // Value out of range.
                                    partEnd++
                                }
                                if (partEnd - partStart == 0) return null // No digits.

                                address[ipv4Pos] = value.toByte()
                                ipv4Pos++
                                partStart = partEnd
                            }
                            // Check for too few groups. We wanted exactly four.
                            if (ipv4Pos == b + 2) {
                                b += 2
                                break
                            }
                            return null
                        } else {
                            return null // Wrong delimiter.
                        }
                    }
                    // The first group, or any group after a single ':', starts here.
                    groupOffset = pos
                }

                // Read a group, one to four hex digits.
                var group = 0
                pos = groupOffset
                while (pos < limit) {
                    // okhttp's parseHexDigit accepts 0-9, a-f and A-F and returns -1 for any other
                    // character, which ends the group.
                    val digit: Int = input[pos].parseHexDigit()
                    if (digit == -1) break
                    group = (group shl 4) + digit
                    pos++
                }
                val groupLength = pos - groupOffset
                // Digits are taken until parseHexDigit returns -1. Five or more hex digits are rejected
                // here, even though group has already grown past 16 bits.
                if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

                // We've successfully read a group. Assign its value to our byte array.
                address[b++] = ((group ushr 8) and 0xff).toByte()
                address[b++] = (group and 0xff).toByte()
            }

            // All done. If compression happened, we need to move bytes to the right place in the
            // address.
            if (b != address.size) {
                if (compress == -1) return null // Address didn't have compression or enough groups.

                // Trace for "1::2": bytes 0-1 hold 1, compress is 4 and bytes 4-5 hold 2, so b is
                // 6. Those two bytes move to 14-15 and bytes 4 to 13 are zeroed, giving
                // 1:0:0:0:0:0:0:2.
                val blockLength = b - compress
                System.arraycopy(
                    address,
                    compress,
                    address,
                    address.size - blockLength,
                    blockLength
                )
                Arrays.fill(
                    address,
                    compress,
                    compress + (address.size - b),
                    0.toByte()
                )
            }

            // getByAddress does no name lookup. An IPv4-mapped address comes back as a 4-byte
            // Inet4Address.
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun makeSerializable(supplier: Supplier<Any?>): Supplier<Any?> {
            return Suppliers.memoize(supplier)
        }

        @JvmStatic
        fun getMediationFailsafeTimeout(internalNetwork: String?): Duration {
            return when (internalNetwork) {
                "MAX", "AdMob", "LevelPlay" -> 26.toDuration(DurationUnit.SECONDS)
                else -> 60.toDuration(
                    DurationUnit.SECONDS
                )
            }
        }

        @JvmStatic
        fun logDataProtection(
            network: Network,
            protection: DataProtection,
            consent: Boolean
        ) {
            val message = "MAds SDK - AdMob - Setting ${network.name} Data Protection " +
                    "- $protection - ${
                        if (protection == DataProtection.GDPR) {
                            "OptIn: $consent"
                        } else {
                            "OptOut: $consent"
                        }
                    }"
            MediationUtils.log(LogLevel.DEBUG, message)
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class)
        fun getChartboostConsentValue(protection: DataProtection, value: Boolean): Enum<*>? {
            // For an internalName X the class loaded is X's nested enum X_CONSENT in the fixed
            // package. ClassNotFoundException is thrown when it is absent.
            val enumClass = Class.forName("com.chartboost.sdk.privacy.model.${protection.internalName}\$${protection.internalName}_CONSENT")

            val enumConstants = enumClass.enumConstants.map { it as Enum<*> }

            val result = when (protection) {
                DataProtection.GDPR -> {
                    // first throws NoSuchElementException if no constant has the expected name.
                    enumConstants.first { enum ->
                        when (value) {
                            true -> enum.name == "BEHAVIORAL"
                            false -> enum.name == "NON_BEHAVIORAL"
                        }
                    }
                }
                DataProtection.DoNotSell -> {
                    enumConstants.first { enum ->
                        when (value) {
                            /**
                             * For DoNotSell, true selects the opt-out-of-sale constant and false
                             * the opt-in one.
                             */
                            true -> enum.name == "OPT_OUT_SALE"
                            false -> enum.name == "OPT_IN_SALE"
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return result
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            InvocationTargetException::class
        )
        /**
         * Loads the class named by internalName and calls its first public constructor with the
         * consent enum as the only argument. Reflection errors are thrown as declared.
         */
        fun createChartboostDataUseConsent(protection: DataProtection, consentEnum: Enum<*>): Any {
            val protectionClass = Class.forName("com.chartboost.sdk.privacy.model.${protection.internalName}")
            val constructor = protectionClass.constructors.first()
            val consentInstance = constructor.newInstance(consentEnum)
            return consentInstance
        }

        @JvmStatic
        fun createMintegralAdError(errorCode: Int, message: String): AdError {
            val domain = "com.google.ads.mediation.mintegral"
            return AdError(
                errorCode,
                message,
                domain
            )
        }

        @JvmStatic
        fun getMediationTimeout(internalNetwork: String?): Duration {
            return when (internalNetwork) {
                "MAX", "AdMob", "LevelPlay" -> 8.toDuration(DurationUnit.SECONDS)
                else -> 60.toDuration(
                    DurationUnit.SECONDS
                )
            }
        }

        @JvmStatic
        fun javaClassOf(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        @JvmStatic
        fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
            val javaClass: Class<*> = kClass.java
            if (!javaClass.isPrimitive) return javaClass
            return when (javaClass.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> javaClass
            }
        }

        @JvmStatic
        fun javaPrimitiveTypeOf(kClass: KClass<*>): Class<*>? {
            val javaClass: Class<*> = kClass.java
            if (javaClass.isPrimitive) return javaClass
            return when (javaClass.name) {
                "java.lang.Integer" -> Int::class.java
                "java.lang.Float" -> Float::class.java
                "java.lang.Short" -> Short::class.java
                "java.lang.Character" -> Char::class.java
                "java.lang.Boolean" -> Boolean::class.java
                "java.lang.Byte" -> Byte::class.java
                "java.lang.Long" -> Long::class.java
                "java.lang.Void" -> Void.TYPE
                "java.lang.Double" -> Double::class.java
                else -> null
            }
        }

        /**
         * typeArgs must hold as many serializers as the class has type parameters, up to three for
         * Triple. Unmatched classes fall back to the compiled serializer built with the same arguments.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun builtinParametrizedSerializer(
            kClass: KClass<*>,
            typeArgs: ArrayList<KSerializer<*>>,
            elementClassifier: () -> Any?
        ): KSerializer<*>? {
            // typeArgs is read by index, so too few entries throw IndexOutOfBoundsException. For
            // example, Map needs at least two.
            val serializer: KSerializer<*>? = when (kClass) {
                Collection::class, List::class, MutableList::class, ArrayList::class ->
                    ListSerializer(typeArgs[0])
                HashSet::class -> HashSetSerializer(typeArgs[0])
                Set::class, MutableSet::class, LinkedHashSet::class -> SetSerializer(typeArgs[0])
                HashMap::class -> HashMapSerializer(typeArgs[0], typeArgs[1])
                Map::class, MutableMap::class, LinkedHashMap::class -> MapSerializer(typeArgs[0], typeArgs[1])
                Map.Entry::class -> MapEntrySerializer(typeArgs[0], typeArgs[1])
                Pair::class -> PairSerializer(typeArgs[0], typeArgs[1])
                Triple::class -> TripleSerializer(typeArgs[0], typeArgs[1], typeArgs[2])
                else -> if (javaClassOf(kClass).isArray) {
                    // elementClassifier is called only for array classes. It must return the
                    // element KClass that ArraySerializer needs.
                    ArraySerializer(elementClassifier.invoke() as KClass<Any>, typeArgs[0])
                } else {
                    null
                }
            }
            if (serializer == null) {
                // When no built-in matches, the class's own generated serializer is built from the
                // same arguments. This call may also yield null.
                return kClass.constructSerializerForGivenTypeArgs(*(typeArgs.toTypedArray() as Array<KSerializer<Any?>>))
            }
            return serializer
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            Handler(
                Looper.getMainLooper()
            ).postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun parseSeekMap(p: l2.a_2): ee.l_2 {
            p.E(1)

            val length = p.t()
            val value = p.b.toLong() + length

            // The entry count is the integer quotient, so both 180 and 190 give 10 slots.
            val entryCount = length / 18

            var times = LongArray(entryCount)
            var offsets = LongArray(entryCount)

            for (i in 0..<entryCount) {
                val timeUs = p.l()
                // A -1 time ends the usable entries. The arrays are cut to the i entries already
                // read, and any remaining entries are not read.
                if (timeUs == -1L) {
                    // -1 ends the usable entries; keep only those read so far.
                    times = Arrays.copyOf(times, i)
                    offsets = Arrays.copyOf(offsets, i)
                    break
                }
                times[i] = timeUs
                offsets[i] = p.l()
                p.E(2)
            }
            // Moves p by whatever is left between its current b and the end computed before the
            // loop, covering truncation and any remainder.
            p.E((value - p.b).toInt())
            return ee.l_2(
                23,
                times,
                offsets
            )
        }

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Looks up the three-Boolean constructor of the privacy settings class and fills one slot:
         * the first for GDPR, the third for DoNotSell. The middle slot is always null, and any
         * other regime throws NoWhenBranchMatchedException.
         */
        fun createMolocoPrivacySettings(element: DataProtection, isOptedIn: Boolean): Any? {
            val privacySettingsClass = MolocoPrivacy.PrivacySettings::class.java
            val paramTypes = arrayOf<Class<*>>(
                java.lang.Boolean::class.java,
                java.lang.Boolean::class.java,
                java.lang.Boolean::class.java
            )
            val constructor = privacySettingsClass.getConstructor(*paramTypes)
            val result = when (element) {
                DataProtection.GDPR -> {
                    constructor.newInstance(isOptedIn, null, null)
                }
                DataProtection.DoNotSell -> {
                    constructor.newInstance(null, null, isOptedIn)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return result
        }

        @JvmStatic
        fun write(target: BooleanArray, pos: Int, pattern: IntArray, startColor: Boolean): Int {
            var position = pos
            var current = startColor
            var totalLength = 0
            // Each entry is the length of a run; runs alternate in color.
            for (count in pattern) {
                for (j in 0..<count) {
                    target[position] = current
                    position++
                }
                totalLength += count
                current = !current
            }
            return totalLength
        }

        @JvmStatic
        fun buildImageLoader(context: Context): i.g_2 {
            val builder = da.c(context)
            val empty = emptyList<Any>()
            return i.g_2(
                builder.b as Context,
                builder.c_3 as s.c,
                lazy(i.d_2(builder, 0)),
                lazy(i.d_2(builder, 1)),
                lazy { OkHttpClient() },
                i.b_2(empty, empty, empty, empty, empty),
                builder.d as w.i_2
            )
        }

        @JvmStatic
        fun createSession(networkExtension: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
            return iterator(networkExtension)
        }
    }
}
