/*
 * Packs many unrelated one-argument callbacks into a single function type, and the constructor's
 * integer picks which branch invoke runs. Each branch casts its argument to the type it expects,
 * so a mismatched argument throws ClassCastException. Kinds 21 and 23 to 28 and the else branch
 * install HTTP client plugins. They register handlers on a PluginBuilder and read a typed
 * pluginConfig where they need settings. Kind 22 seeds a RecordBuffer, and the remaining kinds
 * forward to static helpers or look up serializers.
 */
package app.lambda

import android.animation.Animator
import androidx.core.animation.AnimatorKt
import app.flows.TransformHandler
import app.http.AcceptCharsetHandler
import app.http.CharsetComparator
import app.http.CharsetConfig
import app.http.ClientHooks
import app.http.DefaultPluginConfig
import app.http.FallbackCharsetHandler
import app.http.MultiCaseSuspendLambda
import app.http.PipelineHandler
import app.http.RecordBuffer
import app.http.RequestBodyHandler
import app.http.ResponseHandler
import app.http.RetryConfig
import app.http.RetryHandler
import app.http.SendHandler
import app.http.StatusValidator
import app.http.TimeoutConfig
import app.http.TimeoutHandler
import app.multi.PluginBuilder
import app.multi.PluginHooks
import app.pipeline.RequestPhases
import app.support.ConstructorMarker
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.A3
import com.inmobi.media.B1
import com.inmobi.media.J2
import com.inmobi.media.Sh
import com.inmobi.media.Ug
import com.inmobi.media.Xf
import com.inmobi.media.af
import com.inmobi.media.eh
import com.inmobi.media.fh
import com.inmobi.media.h6_2
import com.inmobi.media.nk
import com.inmobi.media.pi
import com.inmobi.media.v7_2
import com.inmobi.media.xi
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import org.json.JSONObject

/** One function object whose [kind] selects which callback body [invoke] runs. */
class LambdaDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Always produces kind 22, the RecordBuffer-seeding branch; the marker argument is not used.
     */
    constructor(marker: ConstructorMarker?) : this(22)

    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 28 reaches the else branch, which treats the argument as a
        // PluginBuilder configured with a TimeoutConfig.
        when (kind) {
            // Kinds 0 and 1 do nothing beyond the cast, so they only check the connection type and
            // return Unit.
            0 -> {
                arg as HttpsURLConnection
                return Unit
            }
            1 -> {
                arg as HttpURLConnection
                return Unit
            }
            2 -> return AnimatorKt.b(arg as Animator)
            3 -> return AnimatorKt.a(arg as Animator)
            4 -> return A3.a(arg as J2)
            5 -> return B1.a(arg as AppSetIdInfo)
            6 -> return Sh.a(arg as J2)
            7 -> return Ug.a(arg as String)
            8 -> return Ug.b(arg as String)
            9 -> return Xf.a(arg as WeakReference<*>)
            10 -> return af.a(arg as Map.Entry<*, *>)
            11 -> return eh.a(arg as fh)
            12 -> return h6_2.a(arg as Int)
            13 -> return nk.a(arg as J2)
            14 -> return pi.a(arg as xi)
            15 -> return pi.a(arg as JSONObject)
            16 -> return pi.c(arg as xi)
            17 -> return pi.b(arg as xi)
            18 -> return v7_2.a(arg as pi)
            // Returns the KClass's own serializer if one exists, else a PolymorphicSerializer when
            // the class is an interface, else null; a concrete class with no serializer yields
            // null.
            19 -> {
                val kc = arg as KClass<Any>
                var serializer: KSerializer<Any>? = kc.serializerOrNull()
                if (serializer == null) {
                    // Interfaces fall back to a polymorphic serializer
                    serializer = if (kc.java.isInterface) PolymorphicSerializer(kc) else null
                }
                return serializer
            }
            // Same lookup as kind 19, but a found serializer is wrapped to also accept null
            // values, while a missing one stays null through the safe call.
            20 -> {
                val kc = arg as KClass<Any>
                var serializer: KSerializer<Any>? = kc.serializerOrNull()
                if (serializer == null) {
                    serializer = if (kc.java.isInterface) PolymorphicSerializer(kc) else null
                }
                return serializer?.nullable
            }
            21 -> {
                val ctx = arg as PluginBuilder
                ctx.on(ClientHooks.REQUEST_BODY, RequestBodyHandler(3, null))
                ctx.on(ClientHooks.RESPONSE_BODY, TransformHandler(2, 1, null))
                return Unit
            }
            22 -> {
                // Starts the buffer closed and with a single StatusValidator already in its
                // request list.
                val ctx = arg as RecordBuffer
                ctx.isOpen = false
                ctx.requests.add(StatusValidator(2, null))
                return Unit
            }
            23 -> {
                val ctx = arg as PluginBuilder
                ctx.pipe.requestPipeline.intercept(RequestPhases.BEFORE, PipelineHandler(3, null))
                return Unit
            }
            24 -> {
                val ctx = arg as PluginBuilder
                val b2 = ctx.pluginConfig as RecordBuffer
                // reversed() builds new lists, so the last entry added to each buffer list comes
                // first in what the handlers receive, and later edits to the buffer do not reach
                // them.
                val antexec = b2.requests.reversed()
                val protoContext = b2.responses.reversed()
                // isOpen is read once here, so the setup handler sees its value at install time.
                val closeSession = b2.isOpen
                ctx.on(PluginHooks.ON_SETUP, MultiCaseSuspendLambda(closeSession, null))
                ctx.on(PluginHooks.ON_SEND, PipelineHandler(antexec, null, 2))
                // Both the success and failure hooks get the same response list and differ only in
                // the final mode argument, 0 or 1.
                ctx.on(ClientHooks.RESPONSE_RECEIVED, ResponseHandler(protoContext, null, 0))
                ctx.on(ClientHooks.RESPONSE_FAILURE, ResponseHandler(protoContext, null, 1))
                return Unit
            }
            25 -> {
                val ctx = arg as PluginBuilder
                val b2 = ctx.pluginConfig as CharsetConfig
                // Charsets given an explicit quality are sorted with comparator mode 1, and the
                // remaining configured charsets with mode 0.
                val result = b2.charsetQuality.toList().sortedWith(CharsetComparator(1))
                val c2 = b2.fallbackCharset
                val result1 = b2.charsets.filter { !b2.charsetQuality.containsKey(it) }
                val result2 = result1.sortedWith(CharsetComparator(0))
                // Comma-separated charset names; weighted ones carry a ";q=" quality suffix
                val builder = StringBuilder()
                // Charsets without a weight are listed first and carry no q suffix; weighted ones
                // follow.
                for (item in result2) {
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append(item.name())
                }
                for (item in result) {
                    val charset = item.first
                    val qFloat = item.second.toFloat()
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    // A quality outside 0 to 1 makes check throw IllegalStateException and aborts
                    // plugin installation.
                    check(qFloat.toDouble() in 0.0..1.0)
                    // Rounds to two decimals, for example 0.456 becomes 45.6, rounds to 46, and
                    // prints as 0.46, while 1 prints as 1.0.
                    val quality = (100 * qFloat).roundToInt() / 100.0
                    builder.append(charset.name() + ";q=" + quality)
                }
                // When no charsets are configured at all, the header holds only the fallback
                // charset's name.
                if (builder.isEmpty()) {
                    builder.append(c2.name())
                }
                val headerValue = builder.toString()
                // For example, with only ISO-8859-1 weighted at 0.5, the header is
                // ISO-8859-1;q=0.5 and that charset is also selected; UTF-8 is used only when both
                // lists are empty.
                val selectedCharset = result2.firstOrNull() ?: result.firstOrNull()?.first ?: Charsets.UTF_8
                ctx.on(ClientHooks.BEFORE_REQUEST, AcceptCharsetHandler(headerValue, selectedCharset, null))
                ctx.on(PluginHooks.ON_RESPONSE, FallbackCharsetHandler(c2, null))
                return Unit
            }
            26 -> {
                val ctx = arg as PluginBuilder
                // The cast only checks the config type, so another config type makes installation
                // throw.
                ctx.pluginConfig as DefaultPluginConfig
                ctx.on(PluginHooks.ON_SEND, PipelineHandler(ctx, null, 3))
                return Unit
            }
            27 -> {
                val ctx = arg as PluginBuilder
                ctx.on(ClientHooks.SEND, SendHandler(ctx, null))
                return Unit
            }
            28 -> {
                val ctx = arg as PluginBuilder
                val b2 = ctx.pluginConfig as RetryConfig
                // Every retry setting is copied out at install time, and the handler keeps these
                // values.
                val shouldRetry = b2.shouldRetry
                val shouldRetryOnException = b2.shouldRetryOnException
                val delayMillis = b2.delayMillis
                val delay = b2.delay
                val maxRetries = b2.maxRetries
                val modifyRequest = b2.modifyRequest
                ctx.on(
                    PluginHooks.ON_SEND,
                    RetryHandler(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, modifyRequest, ctx, delay, null)
                )
                return Unit
            }
            else -> {
                // Reached for kind 29 and for every other unlisted kind.
                val ctx = arg as PluginBuilder
                val b2 = ctx.pluginConfig as TimeoutConfig
                // Hands the three timeouts to the send hook exactly as configured.
                ctx.on(PluginHooks.ON_SEND, TimeoutHandler(b2.requestTimeout, b2.connectTimeout, b2.socketTimeout, null))
                return Unit
            }
        }
    }
}
