/*
 * Defines an abstract kotlinx.serialization encoder and a companion of helpers that share no
 * state. Each primitive encode method throws through encodeNonSerializable unless a subclass
 * overrides it. Each element method calls the checkElement hook and then the matching single-value
 * method. beginStructure and encodeInline return the same instance, so nested values are written
 * through one object. The companion's helpers are independent of each other: ad response mapping,
 * IO-dispatched transport calls, a byte-string trie writer, FLAC header checks, UTF-8 decoding,
 * duration conversion, lenient formatting and HTTP header utilities.
 */
package app.serial

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.ResponseInfo
import com.helpshift.log.HSLogger
import com.velsavio.madsandroidsdk.base.MediationAdInfo
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.d0_2
import com.moloco.sdk.internal.ortb.model.f0_2
import com.moloco.sdk.internal.ortb.model.l0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.z_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
import ads.model.AdFormat2
import audio.SampleNumber
import audio.StreamMetadata
import app.bridge2.MultiBridge
import cache.ResponseCache
import callback.AdCallback
import codec.CodecUtil
import config.KeyValueStore
import http.RequestData
import media.ParsableBytes
import network.NetworkErrorType
import network.NetworkErrors
import parsing.HeaderParser
import request.RequestOptions
import transport.TransportClient
import app.user.IdentityUser
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.findPolymorphicSerializer
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * A subclass overrides only the encode methods for the kinds it supports; any kind left alone
 * fails with a SerializationException naming the value's class and the encoder's class. Because
 * beginStructure returns this, a subclass that needs to know its nesting depth must track it in
 * its own overrides of beginStructure and endStructure.
 */
abstract class AbstractSerialEncoder : Encoder, CompositeEncoder {

    /**
     * None of these helpers reads or writes encoder instance state, so they can be called without
     * an encoder.
     */
    companion object {
        /**
         * Builds a composable lambda around a k_2 made from the arguments, inside one replaceable
         * group of the given composer. Trace calls run only while a trace is in progress, so the
         * start and end events always pair up.
         */
        fun createCountdownButtonContent(
            location: Alignment,
            contentPadding: PaddingValues,
            animationDuration: Long,
            animationDelay: Long,
            countdownDuration: Long,
            countdownStyle: z_2,
            viewEvent: c,
            countdownButtonData: d0_2,
            composer: Composer,
            changed: Int
        ): ComposableLambda {
            // This group must be closed by the endReplaceableGroup below on every path; there is
            // no early return between the two.
            composer.startReplaceableGroup(-398768076)
            if (isTraceInProgress()) {
                traceEventStart(-398768076, changed, -1, "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.adCountdownButton (AdCountdownButton.kt:54)")
            }
            // The arguments reach k_2 in a different order from the parameter list: viewEvent
            // comes before countdownStyle, and the three durations come after it, followed by
            // countdownButtonData. Keep this order if either signature changes.
            val func = k_2(
                location,
                contentPadding,
                viewEvent,
                countdownStyle,
                animationDuration,
                animationDelay,
                countdownDuration,
                countdownButtonData
            )
            // The lambda is created under the current composer with tracking enabled, so the same
            // key must stay stable between recompositions.
            val scope = composableLambda(composer, -201776905, true, func)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceableGroup()
            return scope
        }

        /**
         * With no response info, only the ad is recorded. Otherwise the adapter class name
         * (possibly rewritten) and the loaded adapter's ad source id are added; that id is null
         * when no adapter loaded.
         */
        @JvmStatic
        fun createMediationAdInfo(ad: ABaseMediationAd, responseInfo: ResponseInfo?): MediationAdInfo {
            if (responseInfo == null) {
                return MediationAdInfo(ad)
            }
            var mediationAdapterClassName: String? = responseInfo.mediationAdapterClassName
            // Null or empty names pass through unchanged. The contains test ignores case, but the
            // replace is case-sensitive, so an occurrence of the removed literal in a different
            // case stays in the name.
            if (mediationAdapterClassName != null && mediationAdapterClassName.length != 0 && mediationAdapterClassName.contains("amazon", true)) {
                mediationAdapterClassName = mediationAdapterClassName.replace("admob", "", false)
            }
            val loadedAdapterResponseInfo = responseInfo.loadedAdapterResponseInfo
            return MediationAdInfo(ad, mediationAdapterClassName, loadedAdapterResponseInfo?.adSourceId)
        }

        /**
         * Copies fields of ortbAd into a w0 and converts each nested part only when it is present.
         * A null nested part gives a null section rather than an exception.
         */
        fun toAdResponse(ortbAd: f0_2): w0 {
            // When ortbAssets is null, both windowSize and pkgName below become null.
            val ortbAssets = ortbAd.i
            val windowSize = ortbAssets?.a
            val clickthroughUrl = ortbAd.b
            val trackingEvents = ortbAd.c
            val creativeId = ortbAd.a
            val auctionId = ortbAd.d
            val pkgName = ortbAssets?.b
            val bannerInfo = ortbAd.f
            // The banner's metrics part goes through toMetricsInfo only when it is non-null.
            val bannerData = bannerInfo?.let { ortbBanner ->
                z0(
                    ortbBanner.a,
                    ortbBanner.b,
                    ortbBanner.c,
                    ortbBanner.d,
                    ortbBanner.e?.toMetricsInfo(),
                    ortbBanner.f,
                    ortbBanner.g
                )
            }
            val titleInfo = ortbAd.g
            val titleData = titleInfo?.let { ortbTitle ->
                x0(
                    ortbTitle.a,
                    ortbTitle.b,
                    ortbTitle.c?.toMetricsInfo()
                )
            }
            val styleInfo = ortbAd.h
            // Each null style field is replaced by the fixed default shown, so b1_2 always
            // receives non-null values for those four slots.
            val styleData = styleInfo?.let { ortbStyle ->
                b1_2(
                    ortbStyle.a,
                    ortbStyle.b ?: "#FFFFFF00",
                    ortbStyle.c ?: "#FF888888",
                    ortbStyle.d ?: 12,
                    ortbStyle.e ?: 9
                )
            }
            // The argument order must match w0's constructor, which the local names do not check.
            return w0(
                windowSize,
                clickthroughUrl,
                trackingEvents,
                creativeId,
                auctionId,
                pkgName,
                bannerData,
                titleData,
                styleData
            )
        }

        /**
         * Maps the list in b to each element's a, keeping order; a null list becomes an empty
         * list, never null.
         */
        fun l0.toMetricsInfo(): y0 {
            val assetList = this.b?.map { it.a } ?: emptyList()
            return y0(this.a, assetList)
        }

        // Runs the request on the IO dispatcher; any failure counts as false.
        suspend fun runBooleanSuspend(client: TransportClient, url: String): Boolean = try {
            // withContext rethrows a cancellation of the caller as a CancellationException, and
            // the catch below turns that into false as well.
            withContext(Dispatchers.IO) {
                client.send(url)
            }
        } catch (exception: Exception) {
            false
        }

        /**
         * Same pattern as runBooleanSuspend. Note that send takes name, encoding, data and
         * options, a different order from this function's parameters.
         */
        suspend fun sendBytesSuspend(client: TransportClient, name: String, data: ByteArray, options: RequestOptions, encoding: String): Boolean = try {
            withContext(Dispatchers.IO) {
                client.send(name, encoding, data, options)
            }
        } catch (exception: Exception) {
            false
        }

        /**
         * Builds one line from the error's four parts. A null message or cause is rendered as the
         * text null by string templating.
         */
        @JvmStatic
        fun describeAdError(adError: AdError): String {
            val domain = adError.domain
            val code = adError.code
            val message = adError.message
            val cause = adError.cause
            return "Domain: $domain - Code: $code - Error: $message - Cause: $cause"
        }

        /**
         * Treats a token as expired once now is within the threshold of its expiry, and logs each
         * decision.
         */
        fun isTokenExpired(token: com.moloco.sdk.internal.bidtoken.a_2, now: Long): Boolean {
            // token.a is taken as seconds, so 1,000 becomes 1,000,000 ms.
            val expirationMillis = TimeUnit.SECONDS.toMillis(token.a)
            val nearExpiryThresholdMillis = 120000L
            // With that expiry, the result turns true from now = 880,000 on, that is two minutes
            // early; now is compared in milliseconds.
            val result = now >= expirationMillis - nearExpiryThresholdMillis
            MolocoLogger.debugBuildLog("ServerBidTokenCache", "[sbt] currentTimeInMillis: $now, expirationTimeMillis: $expirationMillis, expiredThresholdMillis: $nearExpiryThresholdMillis, expired: $result")
            return result
        }

        /**
         * Requires the whole string to match Patterns.WEB_URL, not just a part of it; a failed
         * match is logged with the URL.
         */
        fun isValidUrl(url: String): Boolean {
            val result = Patterns.WEB_URL.matcher(url).matches()
            if (!result) {
                MolocoLogger.error("HttpRequestClient", "URL is invalid. $url")
            }
            return result
        }

        /**
         * Returns a new mutable map on each call so that callers such as buildAuthRequest can add
         * their own headers to it.
         */
        @JvmStatic
        fun buildAuthHeaders(token: String, multiBridge: MultiBridge): HashMap<String, String> {
            val header = HashMap<String, String>()
            // Standard Basic authentication with the token as user and an empty password: "abc"
            // becomes "abc:", then "YWJjOg==". NO_WRAP keeps the header on one line.
            header["Authorization"] = "Basic ${"$token:".encodeToByteArray().let { encoded ->
                Base64.encodeToString(encoded, Base64.NO_WRAP)
            }}"
            header["Accept"] = "application/vnd+hsapi-v2+json"
            return header
        }

        // Writes one trie node for byteStrings[fromIndex until toIndex] into buffer; child nodes follow it.
        fun writeTrieRecursive(
            baseIndex: Long,
            buffer: Buffer,
            byteStringOffset: Int,
            byteStrings: ArrayList<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>
        ) {
            // from and offset are advanced locally; the caller's range and offset are not
            // affected.
            var from = fromIndex
            var offset = byteStringOffset
            // An empty range falls through to the IllegalArgumentException at the end.
            if (from < toIndex) {
                for (i in from until toIndex) {
                    // Every string in the range must be at least offset bytes long, because the
                    // bytes before offset have already been consumed by parent nodes.
                    if (byteStrings[i].size < offset) {
                        throw IllegalArgumentException("Failed requirement.")
                        return
                    }
                }

                // The algorithm relies on byteStrings being sorted, so that comparing the first
                // and last strings at offset decides whether all strings agree there.
                var first: ByteString = byteStrings[from]
                val last: ByteString = byteStrings[toIndex - 1]
                val prefixIndex: Int
                // A string that ends exactly at offset is this node's own match. Sorting puts it
                // first. Its index becomes prefixIndex, and it is removed from the range handled
                // by the children.
                if (offset == first.size) {
                    prefixIndex = indexes[from]
                    from++
                    first = byteStrings[from]
                } else {
                    prefixIndex = -1
                }
                // A select node is written when the range branches at this byte; otherwise the
                // scan node below follows one shared prefix.
                if (first[offset] != last[offset]) {
                    // Counts distinct bytes at offset. Sorting makes equal bytes contiguous, so
                    // "ab", "ac" and "b" at offset 0 give 2.
                    var selectChoiceCount = 1
                    for (i in from + 1 until toIndex) {
                        if (byteStrings[i - 1][offset] != byteStrings[i][offset]) {
                            selectChoiceCount++
                        }
                    }
                    // Node positions are counted in 4-byte ints. Children start after this node's
                    // header (2 ints), its bytes and its entries (count each), counted from the
                    // node start plus baseIndex.
                    val childNodesOffset = buffer.size / 4L + baseIndex + 2 + selectChoiceCount * 2
                    // Select node layout: choice count, prefixIndex, each distinct byte
                    // (unsigned), then one entry per byte.
                    buffer.writeInt(selectChoiceCount)
                    buffer.writeInt(prefixIndex)
                    // Bytes are written once per run of equal values, in ascending order, matching
                    // the order of the entries below.
                    for (i in from until toIndex) {
                        val rangeByte = byteStrings[i][offset]
                        if (i == from || rangeByte != byteStrings[i - 1][offset]) {
                            buffer.writeInt(rangeByte.toInt() and 0xff)
                        }
                    }
                    // Children are gathered in a separate buffer so that every entry of this node
                    // is written before any child node.
                    val child = Buffer()
                    var rangeStart = from
                    // Each pass handles one run of strings that share the byte at offset, for
                    // example "ab" and "ac" for byte 'a'.
                    while (rangeStart < toIndex) {
                        val rangeByte = byteStrings[rangeStart][offset]
                        var rangeEnd = rangeStart + 1
                        val afterStart = rangeEnd
                        // Extends rangeEnd to the first string whose byte at offset differs, or to
                        // toIndex.
                        while (true) {
                            if (rangeEnd >= toIndex) {
                                rangeEnd = toIndex
                                break
                            }
                            if (rangeByte != byteStrings[rangeEnd][offset]) {
                                break
                            }
                            rangeEnd++
                        }
                        // A run of one string that ends right after this byte needs no child node,
                        // so its index is stored directly as a non-negative entry.
                        if (afterStart == rangeEnd && offset + 1 == byteStrings[rangeStart].size) {
                            buffer.writeInt(indexes[rangeStart])
                        } else {
                            // Child references are stored negated so that they are distinguishable
                            // from string indexes, which are non-negative. The child's position is
                            // its offset in child plus childNodesOffset.
                            buffer.writeInt((child.size / 4L + childNodesOffset).toInt() * -1)
                            writeTrieRecursive(childNodesOffset, child, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                        }
                        // Runs are disjoint and consecutive, so each string lands in exactly one
                        // child.
                        rangeStart = rangeEnd
                    }
                    // Appended after all entries, which makes the positions computed with
                    // childNodesOffset correct.
                    buffer.writeAll(child)
                    return
                }

                // Scan node: all strings agree at offset, so the common prefix of the first and
                // last strings is shared by the whole sorted range. For "abcd" and "abce" from
                // offset 0, the length is 3.
                val min = Math.min(first.size, last.size)
                var prefixLength = 0
                var i = offset
                while (i < min && first[i] == last[i]) {
                    prefixLength++
                    i++
                }
                // The header (2 ints), the prefix bytes and one entry come before the child.
                val childNodesOffset = buffer.size / 4L + baseIndex + 2 + prefixLength + 1L
                // A negative first int marks a scan node, and its magnitude is the prefix length,
                // so -3 is followed by 'a', 'b', 'c'.
                buffer.writeInt(-prefixLength)
                buffer.writeInt(prefixIndex)
                val prefixEnd = offset + prefixLength
                while (offset < prefixEnd) {
                    buffer.writeInt(first[offset].toInt() and 0xff)
                    offset++
                }
                // For a single remaining string the prefix covers its whole remainder, so its
                // index is stored directly; if the string runs on past prefixEnd, the check fails.
                if (from + 1 == toIndex) {
                    if (prefixEnd == byteStrings[from].size) {
                        buffer.writeInt(indexes[from])
                        return
                    }
                    throw IllegalStateException("Check failed.")
                    return
                }
                val child2 = Buffer()
                // child2 is still empty here, so the reference is simply -childNodesOffset; the
                // recursion then fills child2 from prefixEnd.
                buffer.writeInt((child2.size / 4L + childNodesOffset).toInt() * -1)
                writeTrieRecursive(childNodesOffset, child2, prefixEnd, byteStrings, from, toIndex, indexes)
                buffer.writeAll(child2)
                return
            }
            throw IllegalArgumentException("Failed requirement.")
        }

        // Validates a FLAC frame header against the stream metadata, including its CRC-8.
        fun checkFrameHeader(reader: ParsableBytes, metadata: StreamMetadata, frameStartMarker: Int, sampleNumber: SampleNumber): Boolean {
            // Start of the header bytes, kept for the CRC computed below. The method never
            // restores reader.position, so callers must reset it themselves if the check fails.
            var position = reader.position
            // Fields are taken from this 32-bit value: a 16-bit marker, then 4-bit codes for block
            // size, sample rate and channels, a 3-bit sample size code and a reserved bit.
            val header = reader.readUnsignedInt()
            val marker = header ushr 16
            if (marker == frameStartMarker.toLong()) {
                // The marker's lowest bit selects variable block size, which changes how the coded
                // number below is read.
                val variableBlockSize = if ((marker and 1L) == 1L) 1 else 0
                val blockSizeCode = ((header shr 12) and 0xfL).toInt()
                val sampleRateCode = ((header shr 8) and 0xfL).toInt()
                val channelCode = ((header shr 4) and 0xfL).toInt()
                val sampleSizeCode = ((header shr 1) and 7L).toInt()
                val reservedBit = if ((header and 1L) == 1L) 1 else 0
                // Channel codes 0 to 7 mean code + 1 channels and must match metadata; codes 8 to
                // 10 are accepted only for 2-channel streams, and 11 to 15 are rejected. A sample
                // size code of 0 defers to the stream metadata, and the reserved bit must be 0.
                if ((if (channelCode <= 7) channelCode == metadata.channels - 1 else channelCode <= 10 && metadata.channels == 2) &&
                    (sampleSizeCode == 0 || sampleSizeCode == metadata.bitsPerSampleCode) && reservedBit == 0
                ) {
                    // A malformed coded number rejects the frame rather than throwing.
                    val number = try {
                        reader.readUtf8EncodedLong()
                    } catch (e: NumberFormatException) {
                        return false
                    }
                    // With fixed block sizes the coded number counts frames, so frame 3 with
                    // maxBlockSize 4096 gives sample 12,288. With variable sizes it is the sample
                    // number itself. This is written even if later checks fail.
                    sampleNumber.value = if (variableBlockSize == 0) number * metadata.maxBlockSize else number
                    // Must run after the coded number and before the sample rate bytes, because
                    // codes 6 and 7 read extra bytes in that position.
                    val blockSize = blockSizeForCode(blockSizeCode, reader)
                    // A result of -1 (code 0) rejects the frame, as does a block size larger than
                    // the stream's maximum.
                    if (blockSize != -1 && blockSize <= metadata.maxBlockSize) {
                        val sampleRate = metadata.sampleRate
                        // Code 0 means the rate comes from the stream metadata, so nothing is read
                        // or checked.
                        if (sampleRateCode != 0) {
                            if (sampleRateCode <= 11) {
                                if (sampleRateCode != metadata.sampleRateCode) {
                                    return false
                                }
                            } else if (sampleRateCode == 12) {
                                // Code 12 stores kHz in one byte, so 44 means 44,000 Hz.
                                if (reader.readUnsignedByte() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                // Code 15 is rejected. Code 13 stores Hz and code 14 stores tens
                                // of Hz, each in 16 bits.
                                if (sampleRateCode > 14) {
                                    return false
                                }
                                val rate = reader.readUnsignedShort()
                                if ((if (sampleRateCode == 14) rate * 10 else rate) != sampleRate) {
                                    return false
                                }
                            }
                        }
                        // Reading this byte moves position one past it; crcEnd below excludes it
                        // from the sum.
                        val expectedCrc = reader.readUnsignedByte()
                        val end = reader.position
                        val data = reader.data
                        val crcEnd = end - 1
                        var crc = 0
                        // Table-driven CRC-8 starting from 0, over every byte from the header
                        // start up to the CRC byte.
                        while (position < crcEnd) {
                            crc = CodecUtil.crc8Table[crc xor (data[position].toInt() and 0xff)]
                            position++
                        }
                        val initMarker = CodecUtil.initMarker
                        if (expectedCrc == crc) {
                            return true
                        }
                    }
                }
            }
            // Every failed check ends here, including a marker mismatch, which is rejected after
            // only the first four bytes have been read.
            return false
        }

        /**
         * Entries with a null key or a null value are dropped; the result is a new map.
         */
        fun Map<String?, String?>.toStringMap(): HashMap<String, String> {
            val mutableMap = HashMap<String, String>()
            for ((key, value) in this) {
                if (key != null && value != null) {
                    mutableMap[key] = value
                }
            }
            return mutableMap
        }

        // Decodes bytes[beginIndex until endIndex] as UTF-8, replacing malformed sequences with U+FFFD.
        fun decodeUtf8Range(bytes: ByteArray, beginIndex: Int, endIndex: Int): String? {
            // Each byte yields at most one char, except 4-byte sequences, which yield two chars
            // from four bytes, so endIndex - beginIndex chars is always enough room.
            if (beginIndex >= 0 && endIndex <= bytes.size && beginIndex <= endIndex) {
                val chars = CharArray(endIndex - beginIndex)
                var index = beginIndex
                var charCount = 0
                while (index < endIndex) {
                    val first = bytes[index].toInt()
                    var nextCount: Int
                    // Fast path: copies the run of ASCII bytes one to one until the next byte with
                    // its sign bit set.
                    if (first >= 0) {
                        nextCount = charCount + 1
                        chars[charCount] = first.toChar()
                        index++
                        while (index < endIndex) {
                            val next = bytes[index].toInt()
                            if (next < 0) {
                                break
                            }
                            index++
                            chars[nextCount] = next.toChar()
                            nextCount++
                        }
                    } else {
                        val step: Int
                        // As signed ints, lead bytes 0xC0 to 0xDF satisfy first shr 5 == -2 and
                        // start 2-byte sequences.
                        if (first shr 5 == -2) {
                            val secondIndex = index + 1
                            if (endIndex <= secondIndex) {
                                nextCount = charCount + 1
                                chars[charCount] = '\ufffd'
                                step = 1
                            } else {
                                val second = bytes[secondIndex].toInt()
                                // A second byte that is not 10xxxxxx gives U+FFFD and consumes
                                // only the lead byte, so that byte is decoded again on the next
                                // pass.
                                if ((second and 0xc0) != 128) {
                                    nextCount = charCount + 1
                                    chars[charCount] = '\ufffd'
                                    step = 1
                                } else {
                                    // The XOR cancels the sign extension and marker bits: C3 A9
                                    // gives (0xFFFFF0C0) xor (0xFFFFFFA9 xor 0xF80) = 0xE9.
                                    val codePoint = (first shl 6) xor (second xor 0xf80)
                                    nextCount = charCount + 1
                                    // Values below 128 are overlong encodings and are replaced.
                                    chars[charCount] = if (codePoint < 128) '\ufffd' else codePoint.toChar()
                                    step = 2
                                }
                            }
                        } else if (first shr 4 != -2) {
                            val afterCount: Int
                            // Lead bytes 0xF0 to 0xF7 start 4-byte sequences.
                            if (first shr 3 == -2) {
                                val fourthIndex = index + 3
                                val fourByteStep: Int
                                // A truncated sequence gives one U+FFFD and consumes the lead byte
                                // plus the valid continuation bytes that follow it.
                                if (endIndex <= fourthIndex) {
                                    afterCount = charCount + 1
                                    chars[charCount] = '\ufffd'
                                    val secondIndex = index + 1
                                    // For example, F0 9F at the very end of the range consumes 2
                                    // bytes.
                                    if (endIndex <= secondIndex || (bytes[secondIndex].toInt() and 0xc0) != 128) {
                                        fourByteStep = 1
                                    } else {
                                        val thirdIndex = index + 2
                                        fourByteStep = if (endIndex <= thirdIndex || (bytes[thirdIndex].toInt() and 0xc0) != 128) 2 else 3
                                    }
                                } else {
                                    val second = bytes[index + 1].toInt()
                                    if ((second and 0xc0) != 128) {
                                        afterCount = charCount + 1
                                        chars[charCount] = '\ufffd'
                                        fourByteStep = 1
                                    } else {
                                        val third = bytes[index + 2].toInt()
                                        if ((third and 0xc0) != 128) {
                                            afterCount = charCount + 1
                                            chars[charCount] = '\ufffd'
                                            fourByteStep = 2
                                        } else {
                                            val fourth = bytes[fourthIndex].toInt()
                                            if ((fourth and 0xc0) == 128) {
                                                // The XOR constant removes the marker bits of all
                                                // four bytes together with the sign extension they
                                                // carry.
                                                val codePoint = (first shl 18) xor (fourth xor 0x381f80 xor (third shl 6) xor (second shl 12))
                                                // Values above U+10FFFF, surrogate values and
                                                // overlong values below U+10000 are each replaced by
                                                // one U+FFFD.
                                                if (codePoint > 1114111) {
                                                    afterCount = charCount + 1
                                                    chars[charCount] = '\ufffd'
                                                } else if (55296 <= codePoint && codePoint < 57344) {
                                                    afterCount = charCount + 1
                                                    chars[charCount] = '\ufffd'
                                                } else if (codePoint < 65536) {
                                                    afterCount = charCount + 1
                                                    chars[charCount] = '\ufffd'
                                                } else {
                                                    // The value is at least 0x10000 here, so it is split
                                                    // into a surrogate pair.
                                                    if (codePoint != 65533) {
                                                        // U+1F600 gives (0x7D + 0xD7C0) = 0xD83D and (0x200
                                                        // + 0xDC00) = 0xDE00.
                                                        chars[charCount] = ((codePoint ushr 10) + 55232).toChar()
                                                        chars[charCount + 1] = ((codePoint and 0x3ff) + 56320).toChar()
                                                        charCount += 2
                                                    } else {
                                                        chars[charCount] = '\ufffd'
                                                        charCount++
                                                    }
                                                    afterCount = charCount
                                                }
                                                fourByteStep = 4
                                            } else {
                                                afterCount = charCount + 1
                                                chars[charCount] = '\ufffd'
                                                fourByteStep = 3
                                            }
                                        }
                                    }
                                }
                                index += fourByteStep
                            } else {
                                // An invalid lead byte gives U+FFFD and consumes one byte.
                                afterCount = charCount + 1
                                chars[charCount] = '\ufffd'
                                index++
                            }
                            charCount = afterCount
                            continue
                        } else {
                            // 3-byte sequences (E0 to EF): the truncation and bad continuation
                            // cases mirror the 4-byte path.
                            val thirdIndex = index + 2
                            if (endIndex <= thirdIndex) {
                                nextCount = charCount + 1
                                chars[charCount] = '\ufffd'
                                val secondIndex = index + 1
                                // A valid second byte is consumed along with the lead, so it is
                                // not decoded again on its own.
                                step = if (endIndex <= secondIndex || (bytes[secondIndex].toInt() and 0xc0) != 128) 1 else 2
                            } else {
                                val second = bytes[index + 1].toInt()
                                if ((second and 0xc0) != 128) {
                                    nextCount = charCount + 1
                                    chars[charCount] = '\ufffd'
                                    step = 1
                                } else {
                                    val third = bytes[thirdIndex].toInt()
                                    if ((third and 0xc0) == 128) {
                                        // E2 82 AC gives 0x20AC; this constant also cancels the
                                        // sign extension.
                                        val codePoint = (first shl 12) xor (third xor 0xfffe1f80.toInt() xor (second shl 6))
                                        nextCount = charCount + 1
                                        // Values below 0x800 are overlong, and 0xD800 to 0xDFFF
                                        // are surrogates; both are replaced.
                                        if (codePoint < 2048) {
                                            chars[charCount] = '\ufffd'
                                        } else if (55296 <= codePoint && codePoint < 57344) {
                                            chars[charCount] = '\ufffd'
                                        } else {
                                            chars[charCount] = codePoint.toChar()
                                        }
                                        step = 3
                                    } else {
                                        nextCount = charCount + 1
                                        chars[charCount] = '\ufffd'
                                        step = 2
                                    }
                                }
                            }
                        }
                        index += step
                    }
                    charCount = nextCount
                }
                // charCount can be smaller than the array when multibyte input collapsed, so only
                // the filled part is used.
                return chars.concatToString(0, charCount)
            }
            // An out-of-range request builds the bounds message and throws instead of
            // decoding.
            val sb = StringBuilder("size=")
            sb.append(bytes.size)
            sb.append(" beginIndex=")
            sb.append(beginIndex)
            sb.append(" endIndex=")
            throw ArrayIndexOutOfBoundsException(sb.append(endIndex).toString())
        }

        /**
         * Multiplies when the target unit is finer and divides when it is coarser, so the result
         * keeps its fraction.
         */
        fun convertTimeUnit(value: Double, from: DurationUnit, to: DurationUnit): Double {
            // TimeUnit.convert truncates, so the factor is 0 whenever to is coarser than from; 1
            // SECONDS to MILLISECONDS gives 1000.
            val convert: Long = to.toTimeUnit().convert(1L, from.toTimeUnit())
            // 1500.0 ms to seconds: the forward factor is 0, the reverse factor is 1000, and the
            // result is 1.5.
            return if (convert > 0) value * convert.toDouble() else value / from.toTimeUnit().convert(1L, to.toTimeUnit()).toDouble()
        }

        // Converts value in the given unit to milliseconds, saturating at Long.MAX_VALUE / 2.
        fun toMillisSaturated(value: Long, unit: DurationUnit): Long {
            // Ordinals 2..6 take the multipliers shown. Any other unit throws.
            val multiplier: Long = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> {
                    throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
                    return 0L
                }
            }
            // 0 needs no multiplication, and the bit-length test below would not apply to it
            // anyway.
            if (value == 0L) {
                return 0L
            }
            // Shortcuts for either factor being 1, where only the cap applies.
            if (value == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // The sum of the bit lengths bounds the product: it is below 2^bits. For 3 hours
                // this is 2 + 22 = 24 bits, giving 10,800,000.
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(value) - java.lang.Long.numberOfLeadingZeros(multiplier)
                // Fewer than 63 bits means the product is below 2^62, so it fits under the cap
                // without checking.
                if (bits < 63) {
                    return value * multiplier
                }
                // At exactly 63 bits the product still fits in a Long and is compared with the
                // cap; more bits saturate.
                if (bits <= 63) {
                    val product = value * multiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            // Reached by every product that would pass the cap.
            return 4611686018427387903L
        }

        /**
         * Looks in the decoder's module for a subclass registered under serverPath, and otherwise
         * uses the polymorphic serializer's own lookup.
         */
        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        fun lookupSerializer(serializer: AbstractPolymorphicSerializer<Any>, decoder: CompositeDecoder, serverPath: String): KSerializer<*> {
            val baseClass = serializer.baseClass
            val found = decoder.serializersModule.getPolymorphic(baseClass, serializedClassName = serverPath) as KSerializer<*>?
            return found ?: serializer.findPolymorphicSerializer(decoder, serverPath) as KSerializer<*>
        }

        /**
         * Same lookup for encoding, keyed by the runtime value key.
         */
        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        fun lookupEncoderSerializer(serializer: AbstractPolymorphicSerializer<Any>, encoder: Encoder, key: Any): KSerializer<*> {
            val baseClass = serializer.baseClass
            val found = encoder.serializersModule.getPolymorphic(baseClass, value = key) as KSerializer<*>?
            return found ?: serializer.findPolymorphicSerializer(encoder, key) as KSerializer<*>
        }

        /**
         * use closes the reader after the last line, and also when action throws.
         */
        fun BufferedReader.forEachLine(action: (String) -> Unit) {
            use { reader ->
                reader.lineSequence().forEach { action(it) }
            }
        }

        /**
         * A recycled bitmap throws with its size and config in the message.
         */
        fun bitmapByteSize(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config)
            }
            // When allocationByteCount throws, the size is estimated from width, height and bytes
            // per pixel.
            return try {
                bitmap.allocationByteCount
            } catch (exception: Exception) {
                // ALPHA_8 counts 1 byte per pixel, RGB_565 and ARGB_4444 count 2, RGBA_F16 counts
                // 8, and any other or null config counts 4. A 100 x 50 RGB_565 bitmap gives
                // 10,000.
                val sizeOfBitmap: Int = bitmap.width * bitmap.height
                val config: Bitmap.Config? = bitmap.config
                sizeOfBitmap * (if (config === Bitmap.Config.ALPHA_8) 1 else if (config === Bitmap.Config.RGB_565 || config === Bitmap.Config.ARGB_4444) 2 else if (config === Bitmap.Config.RGBA_F16) 8 else 4)
            }
        }

        /**
         * Pair order follows HashMap iteration, not insertion order.
         */
        fun buildQueryString(params: HashMap<String?, String?>): String {
            val queryParams = ArrayList<String>()
            for ((key, value) in params) {
                try {
                    // URLEncoder uses form encoding, so a space becomes + and & becomes %26.
                    val encodedName = URLEncoder.encode(key, "UTF-8")
                    val encodedValue = URLEncoder.encode(value, "UTF-8")
                    queryParams.add("$encodedName=$encodedValue")
                } catch (e: UnsupportedEncodingException) {
                    throw NetworkErrors.wrap(e, NetworkErrorType.UNSUPPORTED_ENCODING_EXCEPTION, null)
                }
            }
            // An empty map gives an empty string.
            return queryParams.joinToString("&")
        }

        // Last element of the progression from fixedValue towards movingValue with the given step.
        fun alignToStep(fixedValue: Int, movingValue: Int, step: Int): Int {
            // For a positive step and a non-empty range, returns the largest value no greater than
            // movingValue that is congruent to fixedValue modulo step.
            if (step > 0) {
                if (fixedValue < movingValue) {
                    // The remainders are normalized to 0 until step, because % keeps the sign of
                    // the dividend when values are negative.
                    val endMod = movingValue % step
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = fixedValue % step
                    val difference = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    // fixedValue 0, movingValue 10, step 3: 10 % 3 = 1 and 0 % 3 = 0, so the
                    // difference is 1 and the result is 9, the last of 0, 3, 6, 9.
                    return movingValue - (if (difference < 0) difference + step else difference)
                }
            } else {
                // step is non-positive here, so this test only catches zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                    return 0
                }
                // A negative step mirrors the positive case: 10 down to 0 with step -3 gives 1,
                // the last of 10, 7, 4, 1.
                if (fixedValue > movingValue) {
                    val negated = -step
                    val startMod = fixedValue % negated
                    val startPositive = if (startMod < 0) startMod + negated else startMod
                    val endMod = movingValue % negated
                    val difference = (startPositive - (if (endMod < 0) endMod + negated else endMod)) % negated
                    return (if (difference < 0) difference + negated else difference) + movingValue
                }
            }
            // Empty progressions return movingValue unchanged.
            return movingValue
        }

        /**
         * The headers are the Basic header built from the API key plus the access token. The body
         * carries the device id, push token and refresh token.
         */
        fun buildAuthRequest(store: KeyValueStore, user: IdentityUser, bridge: MultiBridge): RequestData {
            val pushToken: String = store.getPushToken()
            // The as String casts throw when a value is null or not a String, so this request
            // cannot be built before both tokens are stored.
            val refreshToken: String = user.readValue("", "refresh_token") as String
            val accessToken: String = user.readValue("", "access_token") as String
            val apiKey: String = store.apiKey as String
            // A null device id throws here.
            val did: String = bridge.getOrCreateDeviceId()!!
            // The map is new on each call, so the extra header below does not leak into other
            // requests.
            val header: HashMap<String, String> = buildAuthHeaders(apiKey, bridge)
            header["x-hs-access-token"] = accessToken
            val body = HashMap<String, String>()
            body["did"] = did
            body["push_token"] = pushToken
            body["refresh_token"] = refreshToken
            return RequestData(header, body)
        }

        /**
         * Serves a cached file as a WebView response, or returns null when the lookup fails, so
         * that the caller can fall back to the network.
         */
        fun loadCachedResponse(cache: ResponseCache, request: WebResourceRequest): WebResourceResponse? {
            val uri = request.url
            val path = uri.path
            val query = uri.query
            val url = request.url.toString()
            val inputStream: BufferedInputStream?
            val reqHeaders: Map<String, String> = request.requestHeaders
            val localStorage = cache.localStorage
            // Exceptions from the cache are logged and treated like a missing file.
            inputStream = try {
                val file = cache.getCachedFile(url, path, query, reqHeaders)
                if (file != null) {
                    BufferedInputStream(FileInputStream(file))
                } else {
                    HSLogger.e("resCacheMngr", "Error fetching file, cache/download result is null: $url")
                    null
                }
            } catch (exception: Exception) {
                HSLogger.e("resCacheMngr", "Error while fetching resource file: $url", exception)
                null
            }
            if (inputStream != null) {
                // Mime type and headers are stored under a key built from path and query only,
                // while the file lookup above also uses the full URL and request headers.
                val mimeType = localStorage.getString(ResponseCache.cacheKey(path, query) + "_mimetype")
                val headerString = localStorage.getString(ResponseCache.cacheKey(path, query) + "_headers")
                val headerMap = HeaderParser.parse(headerString)
                HSLogger.d("ResCacheUtil", "Response received for intercepted request to be cached- $uri MimeType:$mimeType")
                // Always reports 200 OK with utf-8 encoding, whatever the status of the cached
                // original was.
                return WebResourceResponse(mimeType, "utf-8", 200, "OK", headerMap, inputStream)
            } else {
                HSLogger.e("ResCacheUtil", "Error in receiving response for intercepted request to be cached- $uri \n Path: $path\n Query: $query")
                return null
            }
        }

        /**
         * The MD5 of the URL's UTF-8 text as 32 lowercase hex characters; equal URL strings always
         * give the same key.
         */
        fun HttpUrl.md5Digest(): String {
            val empty = ByteString.EMPTY
            return toString().encodeUtf8().md5().hex()
        }

        /**
         * Replaces each %s with the next argument. Extra arguments are appended in brackets, and
         * extra placeholders are left as they are.
         */
        fun formatTemplate(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val allArgs = args as Array<Any?>
            // Arguments are turned into strings first. A null argument becomes null, and a
            // toString that throws is logged and shown as a marker with the class name and
            // identity hash, so formatting itself never fails on a bad argument.
            for (i in allArgs.indices) {
                val arg: Any? = allArgs[i]
                allArgs[i] = if (arg != null) {
                    try {
                        arg.toString()
                    } catch (exception: Exception) {
                        val name = arg.javaClass.name + "@" + Integer.toHexString(
                            System.identityHashCode(
                                arg
                            )
                        )
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $name", exception)
                        "<$name threw ${exception.javaClass.name}>"
                    }
                } else {
                    "null"
                }
            }
            // The capacity is only an estimate: 16 chars per argument plus the template.
            val builder = StringBuilder(allArgs.size * 16 + template.length)
            var templateStart = 0
            var argIndex = 0
            // formatTemplate("a %s b %s", 1) gives "a 1 b %s", because the loop stops when the
            // arguments run out.
            while (argIndex < allArgs.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(allArgs[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            // Copies the template text after the last replaced placeholder.
            builder.append(template, templateStart, template.length)
            // formatTemplate("x %s", 1, 2) gives "x 1 [2]".
            if (argIndex < allArgs.size) {
                builder.append(" [")
                builder.append(allArgs[argIndex])
                var remainingIndex = argIndex + 1
                while (remainingIndex < allArgs.size) {
                    builder.append(", ")
                    builder.append(allArgs[remainingIndex])
                    remainingIndex++
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Returns -1 for code 0, which checkFrameHeader rejects. Codes 6 and 7 read their size
         * from the stream, stored minus one.
         */
        fun blockSizeForCode(blockSizeCode: Int, reader: ParsableBytes): Int {
            val blockSize = when (blockSizeCode) {
                1 -> 192
                // shl binds more loosely than minus, so this is 576 shl (code - 2): 576, 1152,
                // 2304 and 4608.
                2, 3, 4, 5 -> 576 shl blockSizeCode - 2
                // Codes 6 and 7 consume 1 and 2 bytes respectively.
                6 -> reader.readUnsignedByte() + 1
                7 -> reader.readUnsignedShort() + 1
                // 256 shl (code - 8): from 256 for code 8 up to 32,768 for code 15.
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl blockSizeCode - 8
                else -> -1
            }
            return blockSize
        }

        /**
         * Reads one line holding a non-negative Int, and fails with IOException on anything else,
         * including trailing text on the line.
         */
        fun readDecimalIntField(source: BufferedSource): Int {
            return try {
                val buffer = source.buffer
                // An empty source throws EOFException here before any parsing.
                source.require(1L)
                var pos = 0L
                // Only peeks, pulling bytes into the buffer until a non-digit appears, so that
                // readDecimalLong on the buffer sees the whole number.
                while (true) {
                    val newPos = pos + 1L
                    if (!source.request(newPos)) break

                    val b = buffer[pos]
                    // A leading '-' is buffered here but rejected by the range check below.
                    if (b.toInt() in 48..57 || pos == 0L && b.toInt() == 45) {
                        pos = newPos
                        continue
                    }
                    // A first byte that is neither a digit nor '-' fails at once, and its hex
                    // value is put in the message.
                    if (pos == 0L) {
                        throw NumberFormatException(
                            "Expected a digit or '-' but was 0x" + b.toInt().toString(16)
                        )
                    }
                    break
                }

                // Consumes the number; readUtf8LineStrict then consumes the rest of the line and
                // its line break.
                val intValue = buffer.readDecimalLong()
                val rest = source.readUtf8LineStrict(Long.MAX_VALUE)
                // "42\n" gives 42. "42x\n" and "-1\n" throw, the message joining the value and the
                // rest, as in "42x".
                if (intValue < 0L || intValue > 2147483647L || rest.length > 0) {
                    throw IOException(
                        "expected an int but was \"${intValue}${rest}\""
                    )
                } else {
                    intValue.toInt()
                }
            } catch (e: NumberFormatException) {
                // NumberFormatException, for example from a value too long for a Long, is rethrown
                // as IOException with the same message.
                throw IOException(e.message)
                0
            }
        }

        /**
         * Reads until end of stream in chunks of DEFAULT_BUFFER_SIZE chars. The reader is not
         * closed.
         */
        @Throws(IOException::class)
        fun Reader.readAllText(): String {
            StringBuilder().apply {
                val charBuffer = CharArray(DEFAULT_BUFFER_SIZE)
                var charsRead: Int
                // Only -1 ends the loop; a read that returns 0 appends nothing and reads again.
                while (read(charBuffer).also { charsRead = it } >= 0) {
                    append(charBuffer, 0, charsRead)
                }
                return toString()
            }
        }

        /**
         * For UTF-8, malformed and unmappable input, such as an unpaired surrogate, throws a
         * CharacterCodingException instead of being substituted.
         */
        fun encodeToBytes(s: String, charset: Charset): ByteArray {
            val utf8 = Charsets.UTF_8
            if (charset == utf8) {
                val length = s.length
                val action = CodingErrorAction.REPORT
                val encoded = utf8.newEncoder().onMalformedInput(action).onUnmappableCharacter(action)
                    .encode(CharBuffer.wrap(s, 0, length))
                // The encoder's backing array is returned as it is only when it holds exactly the
                // encoded bytes; otherwise they are copied to an array of the exact size.
                if (encoded.hasArray() && encoded.arrayOffset() == 0) {
                    val remaining = encoded.remaining()
                    if (remaining == encoded.array().size) {
                        return encoded.array()
                    }
                }
                val result = ByteArray(encoded.remaining())
                encoded.get(result)
                return result
            }
            // Other charsets use their encoder's default error actions.
            return charset.newEncoder().encode(CharBuffer.wrap(s, 0, s.length)).let { ByteArray(it.remaining()).also(it::get) }
        }

        /**
         * Collects the field names from all Vary headers, trimmed, in a set that ignores case, so
         * "Accept-Encoding" and "accept-encoding" count once.
         */
        fun Headers.parseVaryHeaders(): Set<String> {
            var result: TreeSet<String>? = null
            for (i in 0 until size) {
                if ("Vary".equals(name(i), ignoreCase = true)) {
                    val value = value(i)
                    if (result == null) {
                        // The set is created lazily, so responses without Vary cost no allocation.
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    // One header may list several fields separated by commas, and several Vary
                    // headers add to the same set.
                    for (varyField in value.split(',')) {
                        result.add(varyField.trim())
                    }
                }
            }

            // With no Vary header the result is an empty set, never null.
            return result ?: emptySet()
        }

    }

    /**
     * Nulls reach this through encodeNullableSerializableElement unless a subclass overrides it.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    /**
     * Each element method runs the checkElement hook first, so a subclass can record the
     * descriptor and index before the value is written.
     */
    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        checkElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        checkElement(descriptor, index)
        encodeInt(value)
    }

    /**
     * Like every primitive here, a char is rejected unless a subclass overrides this method.
     */
    override fun encodeChar(value: Char) = encodeNonSerializable(value)

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        checkElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        checkElement(descriptor, index)
        encodeShort(value)
    }

    /**
     * A no-op by default. Subclasses override it to track which element is about to be written.
     */
    open fun checkElement(descriptor: SerialDescriptor, index: Int) {}

    /**
     * The single point of failure for unsupported kinds, so overriding it changes the behavior of
     * every primitive method that is not overridden itself.
     */
    open fun encodeNonSerializable(value: Any): Unit =
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        )

    /**
     * Returns the same encoder, so a nested structure writes into the same state as its parent.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        return this
    }

    /**
     * A no-op, matching beginStructure, which opens nothing.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Runs the hook, then lets the serializer write through this encoder.
     */
    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        checkElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeByte(value: Byte) {
        encodeNonSerializable(value)
    }

    /**
     * When the serializer's descriptor is nullable, that serializer handles null itself; otherwise
     * a null value goes to encodeNull, which throws by default.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        checkElement(descriptor, index)
        // The cast is needed so that the nullable serializer can receive a possibly null value.
        if (serializer.descriptor.isNullable) {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
        } else if (value === null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    /**
     * The enum's ordinal is passed on, so the default error reports an Int rather than the enum's
     * type.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeNonSerializable(index)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        checkElement(descriptor, index)
        encodeChar(value)
    }

    /**
     * Returns this, so an inline value's contents are encoded as its underlying value.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return this
    }

    /**
     * Passes the element's own descriptor, not the parent's, to encodeInline.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        checkElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeShort(value: Short) = encodeNonSerializable(value)

    override fun encodeBoolean(value: Boolean) = encodeNonSerializable(value)

    override fun encodeFloat(value: Float) = encodeNonSerializable(value)

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        checkElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        checkElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeInt(value: Int) = encodeNonSerializable(value)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        checkElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeString(value: String) = encodeNonSerializable(value)

    override fun encodeDouble(value: Double) = encodeNonSerializable(value)

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        checkElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeLong(value: Long) = encodeNonSerializable(value)

    /**
     * Both methods must be implemented by every concrete subclass. Neither is called from the code
     * above.
     */
    abstract fun loadAd(context: Context, placeName: String, adConfig: AdFormat2, adListener: AdCallback, sdkLogger: KeyValueStore)
    abstract fun showAd(context: Context, adConfig: AdFormat2, adCallback: AdCallback, sdkLogger: KeyValueStore)
}
