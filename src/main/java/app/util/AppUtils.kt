/*
 * Gathers helper functions as static companion members: XML element lookup, byte and number
 * conversion, Parcel presence markers, drawable-to-bitmap rendering, identity validation, ad
 * request and renderer assembly, TLS handshake conversion and reentrant coroutine locking. The
 * enclosing abstract class only declares read and compareAndSet hooks over PendingFuture,
 * WaiterNode and ListenerNode for subclasses, and no companion function calls them. Companion
 * state is the last close-video dialog and a session repository that refreshSession resolves on
 * first use. Several helpers work in pairs: writeParcelable with readParcelable, asIntList with
 * toIntArray, validateEntries with toHashMap, and findFirstElement with the recursive collector.
 */
package app.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.webkit.WebChromeClient

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.firebase.FirebaseApp
import com.helpshift.log.HSLogger
import com.inmobi.compliance.InMobiPrivacyCompliance
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.tasks.EventTag
import com.moloco.sdk.publisher.AdShowListener
import bitmaps.BitmapHelpers
import app.bridge.TaggedHolder
import common.JsonUtils
import events.EventDispatchTask
import futures.ListenerNode
import futures.PendingFuture
import futures.WaiterNode
import ui.dialog2.DialogButtonListener
import ui.dialog2.DialogCallback
import identity.IdentityParser
import imaging.ScaleMode
import imaging.TargetSize
import app.lifecycle.AdConfig2
import media.MediaUtil
import app.bridge2.MultiBridge
import primitives.IntArrayView
import app.serial.AbstractSerialEncoder
import sessions.SessionStore
import sessions.SessionsComponent
import sessions.SessionsComponentImpl
import app.tasks.StringUtils
import app.user.IdentityLoginData

import com.google.common.base.Preconditions
import io.ktor.http.HeaderValueParam
import io.ktor.utils.io.charsets.encodeToByteArray
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import kotlin.coroutines.coroutineContext
import kotlin.enums.EnumEntries
import kotlin.math.roundToInt
import kotlin.reflect.KClass

import kotlinx.coroutines.withContext
import kotlinx.io.Buffer
import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.readString
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass

import org.json.JSONArray
import org.json.JSONObject
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import org.xml.sax.SAXException

abstract class AppUtils {

    abstract fun setOwnerThread(queue: WaiterNode, thread: Thread?)
    abstract fun setNextLink(node: WaiterNode, next: WaiterNode?)

    abstract fun compareAndSetTail(queue: PendingFuture, expected: WaiterNode?, update: WaiterNode): Boolean
    abstract fun compareAndSetHead(queue: PendingFuture, expected: ListenerNode, update: ListenerNode): Boolean
    abstract fun compareAndSetValue(queue: PendingFuture, expected: Any?, update: Any?): Boolean

    abstract fun readTail(queue: PendingFuture): WaiterNode?
    abstract fun readHead(queue: PendingFuture): ListenerNode?

    companion object {

        // Plain mutable static field with no synchronization, so callers on different threads must
        // coordinate their own access.
        @JvmField
        var identityHelper: DialogCallback? = null
        // Holds the most recent dialog built by showCloseVideoDialog. Each call replaces the
        // reference without dismissing the earlier dialog.
        @JvmField
        var dialog: AlertDialog? = null
        // Assigned only inside refreshSession, so reading it before a successful refresh throws
        // UninitializedPropertyAccessException.
        lateinit var sharedSessionRepository: SessionStore

        @JvmStatic
        fun findFirstElement(node: Node?, tagName: String?): Element? {
            val elementsByTagName = findElementsByTagName(node, tagName)
            if (elementsByTagName.size >= 1) {
                return elementsByTagName[0]
            }
            return null
        }

        @JvmStatic
        fun buildRequestParams(
            context: Context,
            adPlayerName: String?,
            networkExtras: Bundle?
        ): TaggedHolder {

            val requestParams = HashMap<String?, String?>()
            // Copies every extra except privacy-string keys. Bundle.getString yields null for a
            // value that is not a String, so such keys are still present, mapped to null.
            if (networkExtras != null && networkExtras.keySet() != null) {
                for (key in networkExtras.keySet()) {
                    if (!key.contains("IABUSPrivacy_String")) {
                        requestParams[key] = networkExtras.getString(key)
                    }
                }
            }

            // Forward the stored US privacy string.
            val storedUSPrivacy = context.getSharedPreferences("NonNullPackage", 0)
                .getString("IABUSPrivacy_String", null)
            // The stored string goes to the privacy compliance API, not into requestParams, and
            // nothing is sent when the preference is absent.
            if (storedUSPrivacy != null) {
                InMobiPrivacyCompliance.setUSPrivacyString(storedUSPrivacy)
            }

            requestParams["tp"] = adPlayerName
            requestParams["tp-ver"] = MobileAds.getVersion().toString()
            // Only the value 1, the Mobile Ads "tag as child-directed" setting, yields "1". The
            // unspecified and false settings both yield "0".
            if (MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == 1) {
                requestParams["coppa"] = "1"
            } else {
                requestParams["coppa"] = "0"
            }
            return TaggedHolder(requestParams, 21)
        }

        @JvmStatic
        fun bytesToInt(bArr: ByteArray): Int {
            // Reads the first four bytes big-endian and ignores any bytes after them. For example,
            // [0x01, 0x02, 0x03, 0x04] gives 0x01020304 = 16909060.
            val isArgumentTrue = bArr.size >= 4
            val length = bArr.size
            if (isArgumentTrue) {
                // Each byte is masked after shifting so sign extension of negative bytes cannot
                // spill into higher bits. For example, byte 0xFF at index 3 adds 255, not -1.
                return (bArr[3].toInt() and 255) or (bArr[2].toInt() shl 8 and 65280) or (bArr[1].toInt() shl 16 and 16711680) or (bArr[0].toInt() shl 24 and -16777216)
            }
            // An array shorter than 4 bytes is rejected.
            throw IllegalArgumentException(
                AbstractSerialEncoder.formatTemplate(
                    "array too small: %s < %s",
                    length, 4
                )
            )
        }

        @JvmStatic
        fun isTablet(context: Context?): Boolean {
            var result = false
            // A null context fails at the !! and is caught here like any other error, so the
            // result is then false.
            try {
                val screenLayout =
                    (context!!.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                // The masked size class counts LARGE and XLARGE screens as tablets. NORMAL and
                // SMALL return false.
                if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    result = true
                }
            } catch (e: Exception) {
                HSLogger.e("ViewUtil", "Error checking device type", e)
            }
            return result
        }

        @JvmStatic
        fun writeParcelable(dest: Parcel?, parcelable: Parcelable?, flags: Int) {
            // Writes a 1 or 0 presence marker before the payload, and readParcelable expects
            // exactly this layout in the same order.
            if (parcelable != null) {
                dest!!.writeInt(1)
                parcelable.writeToParcel(dest, flags)
            } else {
                dest!!.writeInt(0)
            }
        }

        @JvmStatic
        fun toIntArray(values: Collection<*>): IntArray = when (values) {
            // Copy the backing range directly.
            is IntArrayView -> {
                // The IntArrayView branch copies only the start until end slice, so an offset view
                // yields just its visible values.
                values.array.copyOfRange(values.start, values.end)
            }

            else -> {
                val array = values.toTypedArray()
                // Each element is cast to Number, so a null or non-numeric element makes the
                // conversion throw.
                IntArray(array.size) { (array[it] as Number).toInt() }
            }
        }

        @JvmStatic
        fun createAdPublisher(
            adShowListener: AdShowListener?,
            adPublisherDH: com.moloco.sdk.internal.services.q_2?,
            adShowHandler: com.moloco.sdk.internal.services.events.c?,
            adCacheListener: (() -> Unit)?,
            adLifecycleListener: (() -> Unit)?,
            adFormatType: AdFormatType,
            adShowMetricRecorder: com.moloco.sdk.acm.recorder.b_2?,
            clickListener: (() -> Unit)?,
            defaultsMask: Int
        ): com.moloco.sdk.internal.publisher.a_2 {
            // Both values are taken from lazily held properties and cast to the concrete types
            // that the a_2 constructor receives.
            val go = com.moloco.sdk.internal.c0_2.a.value as com.moloco.sdk.internal.b0_2
            val to = com.moloco.sdk.internal.l_2.a.value as com.moloco.sdk.internal.k_2
            // The metric recorder is passed twice: directly and wrapped in a MultiBridge.
            val bridge = MultiBridge(adShowMetricRecorder)
            // Bit 0x400 marks the click listener as left out.
            val resolvedClickListener = if ((defaultsMask and 0x400) != 0) null else clickListener
            return com.moloco.sdk.internal.publisher.a_2(
                adShowListener,
                adPublisherDH,
                adShowHandler,
                adCacheListener,
                adLifecycleListener,
                go,
                to,
                adFormatType,
                adShowMetricRecorder,
                bridge,
                resolvedClickListener
            )
        }

        @JvmStatic
        fun createVastAdRenderer(
            vastAd: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
            rendererOptions: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1_2,
            context: Context,
            eventService: com.moloco.sdk.internal.services.events.c,
            muted: Boolean,
            goNextEnabledOverride: Boolean?,
            goNextDelay: Int,
            companionGoNextDelay: Int,
            decGoNextDelay: Int,
            autoStoreOnSkip: Boolean,
            autoStoreOnComplete: Boolean,
            inlineInstall: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2?
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2 {
            // The linear item is always built. The companion and dec items are added only when
            // their parts of vastAd are non-null.
            val linear = vastAd.a
            val linearRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2(
                linear,
                muted,
                goNextEnabledOverride,
                goNextDelay,
                autoStoreOnSkip,
                autoStoreOnComplete,
                context,
                eventService,
                rendererOptions,
                inlineInstall
            )
            val linearItem = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2(linearRenderer)
            val companion = vastAd.b
            var decItem: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w_2? = null
            val companionItem: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2?
            if (companion != null) {
                // Negative delays are clamped to zero, so -1 becomes 0. The linear goNextDelay is
                // passed through unclamped.
                val companionDelay = if (companionGoNextDelay < 0) 0 else companionGoNextDelay
                val companionRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2(
                    companion,
                    companionDelay,
                    context,
                    eventService,
                    rendererOptions,
                    muted,
                    inlineInstall
                )
                companionItem = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2(companionRenderer)
            } else {
                companionItem = null
            }
            val dec = vastAd.e
            if (dec != null) {
                // The dec renderer also receives the linear part's g value alongside its own
                // delay.
                val linearTracking = linear.g
                val decDelay = if (decGoNextDelay < 0) 0 else decGoNextDelay
                val decRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderer(
                    dec,
                    linearTracking,
                    decDelay,
                    context,
                    eventService,
                    rendererOptions,
                    inlineInstall
                )
                decItem = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w_2(decRenderer)
            }
            // listOfNotNull drops the missing parts but keeps the order linear, companion, dec.
            // For example, with no companion the list is [linearItem, decItem].
            val items = listOfNotNull(
                *arrayOf<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.z_2?>(
                    linearItem,
                    companionItem,
                    decItem
                )
            )
            val impressions = vastAd.c
            val linearEvents = linear.f.n
            val errors = vastAd.d
            // The tracking object combines impressions and errors from vastAd with the linear
            // part's event list.
            val tracking = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdTracking(impressions, linearEvents as List<*>, errors)
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2(items, tracking)
        }

        @JvmStatic
        fun colorToRgba(color: Int): String {
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)
            val a: Int = Color.alpha(color)
            // Reads MediaUtil so its static state is initialized.
            MediaUtil.sdkLevel
            // Alpha is scaled to 0..1 with three decimals, and Locale.US keeps the decimal point
            // on every device. For example, 0x80FF0000 becomes "rgba(255,0,0,0.502)".
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a / 255.0)
        }

        @JvmStatic
        fun parseFileChooserResult(resultCode: Int, intent: Intent?): Array<Uri>? {
            // A null intent yields null, the same result the platform parser gives for a cancelled
            // chooser.
            if (intent == null) return null

            if (intent.clipData == null) {
                // Without clip data the platform parser applies its own resultCode check. The
                // multi-select branch below does not look at resultCode.
                return WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            }

            val clip = intent.clipData ?: return emptyArray()
            val uris = ArrayList<Uri>()
            // Items without a URI are skipped, so the returned array can be shorter than
            // itemCount.
            for (i in 0 until clip.itemCount) {
                val uri = clip.getItemAt(i).uri
                if (uri != null) {
                    uris.add(uri)
                }
            }
            return uris.toTypedArray()
        }

        @JvmStatic
        fun toKeyString(tag: EventTag): String {
            // For example, key "placement" with value "home" gives "placement:home".
            return "${tag.key}:${tag.value}"
        }

        @JvmStatic
        fun dpToPx(context: Context, dip: Int): Int {
            // Math.round on the float product rounds half up. For example, 10 dp at density 2.75
            // is 27.5 and gives 28.
            return Math.round(dip * context.resources.displayMetrics.density)
        }

        @JvmStatic
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Any nonzero marker counts as present. The creator then reads the payload that
            // writeParcelable wrote after the marker.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        @JvmStatic
        fun findElementsByTagName(node: Node?, tagName: String?): ArrayList<Element> {
            val nodeList = ArrayList<Element>()
            collectElementsByTagName(node, tagName, nodeList)
            return nodeList
        }

        @JvmStatic
        fun collectElementsByTagName(node: Node?, tagName: String?, nodeList: ArrayList<Element>) {
            if (node == null) return
            // Nodes that are neither elements nor documents, such as text nodes, keep
            // EmptyNodeList and add nothing.
            var children: NodeList = EmptyNodeList()
            if (node.nodeType.toInt() == Node.ELEMENT_NODE.toInt()) children =
                (node as Element).getElementsByTagName(tagName)
            // getElementsByTagName on a document or element already returns every matching
            // descendant, not just the direct children.
            if (node.nodeType.toInt() == Node.DOCUMENT_NODE.toInt()) children =
                (node as Document).getElementsByTagName(tagName)

            for (i in 0 until children.length) {
                if (children.item(i).nodeType.toInt() == Node.ELEMENT_NODE.toInt()) {
                    val element = children.item(i) as Element
                    // The exact tagName comparison and the contains check keep each element once,
                    // even though the recursion below queries the same subtrees again.
                    if (element.tagName == tagName && !nodeList.contains(element)) {
                        nodeList.add(element)
                    }
                    if (element.firstChild != null) {
                        // Only the first child is passed. When that child is a text node the
                        // recursive call adds nothing.
                        collectElementsByTagName(element.firstChild, tagName, nodeList)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
        fun parseXml(xmlContent: String): Document {
            val factory = DocumentBuilderFactory.newInstance()
            // Keep external entities out of parsed documents where the parser allows it.
            try {
                // Both external-entity features are turned off before the builder is created. A
                // parser that rejects a feature throws ParserConfigurationException, which is
                // swallowed so parsing continues with that parser's defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: ParserConfigurationException) {
            }
            // The string is always encoded as UTF-8 bytes for parsing, whatever encoding its XML
            // declaration names.
            val doc = factory.newDocumentBuilder()
                .parse(InputSource((ByteArrayInputStream(xmlContent.toByteArray(Charsets.UTF_8)))))
            // normalize merges adjacent text nodes and removes empty ones, so each element's text
            // is read as a single node.
            doc.documentElement.normalize()
            return doc
        }

        @JvmStatic
        fun hasRequestBody(method: String) = method != "GET" && method != "HEAD"

        @JvmStatic
        fun Long.toIntClamped(): Int = when {
            this > Integer.MAX_VALUE -> {
                (Integer.MAX_VALUE)
            }

            this < Integer.MIN_VALUE -> {
                (Integer.MIN_VALUE)
            }

            else -> {
                this.toInt()
            }
        }

        @JvmStatic
        fun showCloseVideoDialog(context: Context) {
            val builder = AlertDialog.Builder(
                context,
                android.R.style.Theme_DeviceDefault_Dialog_Alert
            )

            with(builder) {
                setTitle("Close Video?")
                // Non-cancelable, so neither Back nor an outside tap closes the dialog. The user
                // has to pick one of the two buttons.
                setCancelable(false)
                setMessage("You will lose your reward")

                // Setting Positive "Resume Video" Button
                setPositiveButton(
                    "Resume Video",
                    DialogButtonListener(0)
                )

                setNegativeButton(
                    "Close Video",
                    DialogButtonListener(1)
                )
            }
            dialog = builder.create()
            dialog?.show()
        }

        @JvmStatic
        suspend fun <T> withLock(mutex: Mutex, block: suspend () -> T): T {
            // Key marking that this mutex is already held by the current coroutine.
            val key = com.moloco.sdk.internal.utils.b_2(mutex)
            // A context element found under this key means an outer call of this function in the
            // same coroutine already holds the mutex, so the block runs without locking again.
            return if (coroutineContext[key] != null) {
                // reentrant lock detected
                block()
            } else {
                // The marker element is added before locking, so nested withLock calls inside
                // block take the reentrant path.
                withContext(com.moloco.sdk.internal.utils.a_2(key)) {
                    mutex.withLock { block() }
                }
            }
        }

        @JvmStatic
        fun performTask(
            taskService: com.moloco.sdk.acm.eventprocessing.h,
            eventType: String,
            timeStamp: Long,
            event: HashMap<String?, Any?>?
        ) {
            // Wraps a single event as {"t", "ts", "d"} inside a one-element JSON array, the batch
            // shape that EventDispatchTask is given.
            val eventParams = JSONObject()
            eventParams.put("t", eventType)
            eventParams.put("ts", timeStamp)
            eventParams.put("d", JSONObject(event))
            val eventsParams = JSONArray()
            eventsParams.put(eventParams)
            ((taskService.d as platform.SdkHolder).b as TaggedHolder)
                .submit(EventDispatchTask(taskService, eventsParams, 0))
        }

        @JvmStatic
        fun putDismissType(reason: Int, internalMap: HashMap<String, Any?>) {
            // Maps the converted reason to a label. Codes without a match, including 3, become
            // "unknown".
            val dismissType = when (com.google.ads.mediation.unity.f.b(reason)) {
                1 -> "close"
                2 -> "outsideTap"
                5 -> "navigate"
                4 -> "slide"
                0 -> "auto"
                else -> "unknown"
            }
            // Overwrites any earlier "dt" entry in the map.
            internalMap["dt"] = dismissType
        }

        @JvmStatic
        fun asIntList(vararg array: Int): List<Int> {
            // An empty vararg returns the shared immutable empty list. Otherwise the whole array
            // is wrapped as range 0 until size, the view type that toIntArray copies from.
            if (array.isEmpty()) {
                return Collections.emptyList()
            }
            return IntArrayView(array, 0, array.size)
        }

        @JvmStatic
        @OptIn(InternalIoApi::class)
        fun decodeToString(decoder: CharsetDecoder, input: Source): String {
            // The builder's capacity is the buffered byte count capped at Int.MAX_VALUE, enough
            // for every decoded character because no byte decodes to more than one character.
            val maxCharLength = minOf(Int.MAX_VALUE.toLong(), input.buffer.size)
            val dst = StringBuilder(maxCharLength.toInt())

            return dst.also {
                // Only the decoder's charset is used. Its malformed-input settings do not apply,
                // and String(bytes, charset) substitutes replacement characters for invalid bytes.
                if (decoder.charset() == Charsets.UTF_8) {
                    it.append(input.readString())
                } else {
                    val start = input.buffer.size
                    val length = -1
                    val bytes: ByteArray = input.readByteArray()
                    val charset = decoder.charset()
                    it.append(String(bytes, charset))
                }
            }.toString()
        }

        @JvmStatic
        fun validateEntries(entries: ArrayList<Any?>): ArrayList<Any?> {
            val invalidEntries = ArrayList<Any?>()
            for (i in 0 until entries.size) {
                // Each entry has to be IdentityLoginData, or the cast throws and no list is
                // returned.
                val loginData = entries[i] as IdentityLoginData
                val userId = loginData.userId
                val email = loginData.email
                val metadata = loginData.inputMap
                val idValidationError = getValidationError(userId, email, metadata)
                // getValidationError returns an empty string for a valid entry, so only failing
                // entries are added, as (userId, error code) pairs.
                if (!StringUtils.isEmpty(idValidationError)) {
                    invalidEntries.add(Pair(userId, idValidationError))
                }
            }
            return invalidEntries
        }

        private fun getValidationError(
            userId: String?,
            email: String?,
            metadata: Map<*, *>
        ): String {
            // Checks run in a fixed order and the first failure wins. For example, a
            // 1001-character userId reports "exceededKeyLengthLimit" even if the email is also too
            // long.
            return when {
                StringUtils.isEmpty(userId) || StringUtils.isEmpty(email) -> {
                    "emptyData"
                }

                // The !! cannot fail here, because the branch above has already returned for an
                // empty or null userId or email.
                userId!!.length > 1000 -> {
                    "exceededKeyLengthLimit"
                }

                email!!.length > 10000 -> {
                    "exceededValueLengthLimit"
                }

                metadata.size > 100 -> {
                    "metadataExceededCountLimit"
                }

                else -> {
                    validateAttributeList(metadata)
                }
            }
        }

        private fun validateAttributeList(metadata: Map<*, *>): String {
            // Stops at the first bad attribute, so at most one metadata error is reported per
            // entry. A key or value that is not a String makes the cast throw.
            for ((rawKey, rawValue) in metadata) {
                val value = rawValue as String?
                val key = rawKey as String?
                when {
                    // A null value is rejected, but an empty value passes. For example, {"tier":
                    // ""} is accepted and {"tier": null} gives "metadataEmptyKeyOrValue".
                    StringUtils.isEmpty(key) || value == null -> {
                        return "metadataEmptyKeyOrValue"
                    }

                    key!!.length > 1000 -> {
                        return "metadataExceededKeyLengthLimit"
                    }

                    value.length > 10000 -> {
                        return "metadataExceededValueLengthLimit"
                    }
                }
            }
            // An empty string means every attribute passed.
            return ""
        }

        @JvmStatic
        fun toIntExact(x: Long): Int {
            val result = x.toInt()
            // A truncated value that differs from the input fails the check. For example,
            // 2147483648L truncates to -2147483648, and checkArgument throws
            // IllegalArgumentException.
            Preconditions.checkArgument(result.toLong() == x, "Out of range: %s", x)
            return result
        }

        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: TargetSize,
            scale: ScaleMode,
            allowInexactSize: Boolean
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // Reuse the existing bitmap when its config fits and no rescale is needed.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = TargetSize.ORIGINAL
                    // Without allowInexactSize, the bitmap is reused only when the computed
                    // multiplier is exactly 1.0. Any other scale falls through to redraw.
                    if (JsonUtils.computeSizeMultiplier(
                            width,
                            height,
                            if (size == original) bitmap.width else BitmapHelpers.toPixels(size.width, scale),
                            if (size == original) bitmap.height else BitmapHelpers.toPixels(size.height, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // mutate is called before the bounds change so it does not reach state shared with
            // other drawables from the same constant state.
            val mutated = drawable.mutate()
            // Reads BitmapHelpers so its static state is initialized.
            BitmapHelpers.SUPPORTED_CONFIGS
            val isBitmapDrawable = mutated is BitmapDrawable
            val sourceWidth = (if (isBitmapDrawable) mutated as BitmapDrawable else null)?.bitmap?.width
                ?: mutated.intrinsicWidth
            // Drawables without a positive intrinsic size, which report -1, are rendered at 512
            // pixels on that axis.
            val width = if (sourceWidth <= 0) 512 else sourceWidth
            val sourceHeight = (if (isBitmapDrawable) mutated as BitmapDrawable else null)?.bitmap?.height
                ?: mutated.intrinsicHeight
            val height = if (sourceHeight > 0) sourceHeight else 512
            val original = TargetSize.ORIGINAL
            val multiplier = JsonUtils.computeSizeMultiplier(
                width,
                height,
                if (size == original) width else BitmapHelpers.toPixels(size.width, scale),
                if (size == original) height else BitmapHelpers.toPixels(size.height, scale),
                scale
            )
            // Both sides use the same multiplier and are rounded separately. For example, 100 by
            // 50 with multiplier 2.5 gives a 250 by 125 bitmap.
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            val result = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // The current bounds are saved so that drawing into the temporary 0,0,width,height
            // frame can be undone afterwards.
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(result))
            // Restoring the bounds leaves the drawable laid out as before for any view still
            // showing it.
            mutated.setBounds(left, top, right, bottom)
            return result
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun <T : Enum<T>> enumEntries(entries: Array<out T?>): EnumEntries<T> = kotlin.enums.enumEntries(entries as Array<T>)

        @JvmStatic
        @OptIn(ExperimentalSerializationApi::class)
        fun getDescriptorClass(descriptor: SerialDescriptor): KClass<*>? = descriptor.capturedKClass

        @JvmStatic
        fun encodeToBuffer(encoder: CharsetEncoder, input: CharSequence, startIndex: Int, endIndex: Int): Buffer? {
            val buffer = Buffer()
            var start = startIndex
            // A range where startIndex is not below endIndex skips the loop and returns an empty
            // Buffer.
            if (startIndex < endIndex) do {
                val chars = encoder.encodeToByteArray(input, start, endIndex)
                buffer.write(chars, 0, chars.size)
                val resultAsInt = chars.size
                // Each encoded chunk is appended, and start then moves forward by that chunk's
                // size until it reaches endIndex.
                check(resultAsInt >= 0)
                start += resultAsInt
            } while (start < endIndex)
            return buffer
        }

        @JvmStatic
        fun refreshSession() {
            try {
                // The repository is resolved from the Firebase component once and cached in the
                // companion field. Later calls reuse it.
                if (!::sharedSessionRepository.isInitialized) {

                    val repository =
                        (FirebaseApp.getInstance().get(SessionsComponent::class.java) as SessionsComponentImpl)
                            .sessionRepositoryProvider
                            .get() as SessionStore
                    sharedSessionRepository = repository
                }
                val session = sharedSessionRepository
                // Refreshes only when the repository reports needsRefresh, so repeated calls are
                // cheap. Any failure, including a missing FirebaseApp, leaves the cached field as
                // it was.
                if (session.needsRefresh) session.refresh()
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }

        @JvmStatic
        fun addTrimmedSegment(segments: Lazy<*>, text: String, start: Int, end: Int, type: String) {
            // end is exclusive. For example, text "a; b" with start 2 and end 4 gives " b", which
            // trims to "b".
            val trimmed = text.substring(start, end).trim()
            if (trimmed.length == 0) {
                // Blank segments are dropped before segments.value is read, so the list behind the
                // Lazy is created only by the first non-blank segment.
                return
            }
            (segments.value as ArrayList<Any?>).add(HeaderValueParam(trimmed, type))
        }

        @JvmStatic
        fun createExecutor(): ThreadPoolExecutor {
            val threadFactoryName = "firebase-iid-executor"
            val threadFactory = NamedThreadFactory(threadFactoryName)
            val unit: TimeUnit = TimeUnit.SECONDS
            // With zero core threads and an unbounded queue, the pool runs at most one thread.
            // Tasks execute one at a time in submission order, and the thread ends after 30 idle
            // seconds.
            return ThreadPoolExecutor(0, 1, 30L, unit, LinkedBlockingQueue<Runnable>(), threadFactory)
        }

        @JvmStatic
        fun parseIdentities(jwt: JSONObject): ArrayList<Any?> {
            val identities = ArrayList<Any?>()
            try {
                val jsonArray = jwt.optJSONArray("identities")
                // A missing or empty "identities" array returns an empty list without calling the
                // parser.
                if (JsonUtils.isNullOrEmpty(jsonArray)) {
                    return identities
                }
                return IdentityParser.parse(jsonArray.toString())
            } catch (e: Exception) {
                // Any parsing failure is logged and also returns an empty list, so callers cannot
                // tell an error from an absent array.
                HSLogger.e(
                    "IdentityValidationUtils",
                    "Error in getting identities fromm  JWT json object",
                    e
                )
            }
            return identities
        }

        @JvmStatic
        fun toParamMap(config: AdConfig2?): HashMap<String, Any?> {
            // A null config gives a new empty map. Otherwise adUnit is passed as the userId
            // argument and ends up under "nId".
            return config?.let {
                buildIdentityMap(
                    it.expiresAt,
                    it.adUnit,
                    it.bidToken
                )
            } ?: HashMap()
        }

        @JvmStatic
        fun isPrivacyUnchanged(cachedParams: HashMap<String?, Any>, newParams: HashMap<String?, Any>): Boolean {
            // Both flags default to false and both strings default to "", so a key missing from
            // both maps counts as equal.
            val cachedPrivacy = StringUtils.valueOrDefault("full_privacy_enabled", false, newParams) as Boolean
            val newPrivacy = StringUtils.valueOrDefault("full_privacy_enabled", false, cachedParams) as Boolean
            val cachedIdentitySignature =
                StringUtils.valueOrDefault("identitiesSignature", "", newParams) as String
            val newIdentitiesSignature =
                StringUtils.valueOrDefault("identitiesSignature", "", cachedParams) as String
            val cachedIdentitiesHashList =
                StringUtils.valueOrDefault("identities_hash_list", "", newParams) as String
            val newHashList = StringUtils.valueOrDefault("identities_hash_list", "", cachedParams) as String

            // Every hash listed in cachedParams must also appear in newParams' list. Extra hashes
            // in newParams still return true.
            return if (cachedPrivacy == newPrivacy && cachedIdentitySignature == newIdentitiesSignature) {
                val cachedIdentityList = JsonUtils.splitHashList(cachedIdentitiesHashList)
                val newIdentityList = JsonUtils.splitHashList(newHashList)

                for (id in newIdentityList) {
                    if (!cachedIdentityList.contains(id as String)) return false
                }
                true
            } else false
        }

        @JvmStatic
        fun buildIdentityMap(expiresAt: Long, userId: String?, bidToken: String?): HashMap<String, Any?> {
            val identityMap = HashMap<String, Any?>()
            // Empty values are left out, not stored as blanks. For example, (0, "u1", "") gives
            // {"nId": "u1"}.
            if (!StringUtils.isEmpty(userId)) {
                identityMap["nId"] = userId
            }
            if (!StringUtils.isEmpty(bidToken)) {
                identityMap["aId"] = bidToken
            }
            // An expiresAt of 0 leaves out "td".
            if (expiresAt != 0L) {
                identityMap["td"] = expiresAt
            }
            return identityMap
        }

        @JvmStatic
        fun toHashMap(identities: ArrayList<*>): HashMap<String?, String?> {
            val identityMap: HashMap<String?, String?> = HashMap()
            // Each item must be a Pair, as produced by validateEntries. If a key repeats, the
            // later pair's value replaces the earlier one.
            for (item in identities) {
                val id = item as Pair<*, *>
                identityMap[id.first as String?] = id.second as String?
            }
            return identityMap
        }

        @JvmStatic
        fun buildAnotherSdkHandshake(handshake: SSLSession): Handshake? {
            val emptyCertificates = emptyList<Certificate>()
            val cipherSuite: String? = handshake.cipherSuite
            // A null cipher suite or protocol throws IllegalStateException. A suite or protocol
            // that reports no negotiation throws IOException instead.
            checkNotNull(cipherSuite) { "cipherSuite == null" }
            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuite || "SSL_NULL_WITH_NULL_NULL" == cipherSuite) {
                throw IOException("cipherSuite == ".plus(cipherSuite))
            }
            val cipherSuite2 = CipherSuite.forJavaName(cipherSuite)
            val protocol: String? = handshake.protocol
            checkNotNull(protocol) { "tlsVersion == null" }
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(protocol)
            // An unverified peer is treated as having no certificates instead of failing the
            // conversion.
            val peerCertificates = try {
                val peerCertificatesNative = handshake.peerCertificates
                if (peerCertificatesNative != null) {
                    // The certificate arrays are copied into immutable lists, so the Handshake
                    // does not refer to the session's arrays.
                    immutableListOf(*Arrays.copyOf(peerCertificatesNative, peerCertificatesNative.size))
                } else {
                    emptyCertificates
                }
            } catch (e: SSLPeerUnverifiedException) {
                emptyCertificates
            }
            val localCertificates = handshake.localCertificates
            return Handshake.get(
                tlsVersion,
                cipherSuite2,
                peerCertificates,
                if (localCertificates != null) {
                    immutableListOf(*Arrays.copyOf(localCertificates, localCertificates.size))
                } else {
                    emptyCertificates
                }
            )
        }
    }
}
