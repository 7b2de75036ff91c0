/*
 * Routes a two-argument call to one of 23 behaviours chosen by the opcode fixed at construction.
 * The behaviours cover forwarding to ad SDK helpers, building serializers, computing a backoff
 * time, logging download retries, checking whether an intent can be handled, combining context
 * elements, and small comparisons and character lookups. The secondary constructor drops its first
 * argument, so both constructors produce the same dispatcher. No state is kept between calls; each
 * call depends only on the opcode and its two arguments.
 */
package ads.bridge

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import capture.ArgumentCapture
import com.inmobi.media.Hc
import com.inmobi.media.pi
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import db.CombinedContext
import db.ContextElement
import db.EmptyContext
import db.ExecutionContext
import db.Interceptor
import db.InterceptorKey
import app.http.DownloadTask
import functions.BinaryAction
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.coroutines.CopyableThreadContextElement
import metadata.MetadataDecoder
import modules.SerpolyReflection
import org.json.JSONObject
import app.serial.SdkUtils
import text.TextSource
import time.Clock

/**
 * Two-argument callback whose behaviour is selected by [opcode].
 */
class BiFunctionDispatcher(val opcode: Int) : BinaryAction {

  /** The first argument is ignored. */
  constructor(placeholder: Any?, opcode: Int) : this(opcode)

  /**
   * Any opcode below 0 or above 21 falls to the final branch. Each branch casts p0 and p1 to the
   * types it expects, so a mismatched argument throws ClassCastException rather than returning
   * null.
   */
  override fun invoke(p0: Any?, p1: Any?): Any? {
          val kind = opcode
          when (kind) {
            0 -> {
              return Hc.a(p0 as Bundle, p1 as String)
            }
            1 -> {
              return pi.a(p0 as String, p1 as Map<*, *>)
            }
            2 -> {
              val type = p0 as KClass<*>
              val list = p1 as List<*>
              // Serializers are looked up for the type arguments in list. The shared build call
              // then gets ArgumentCapture index 0 here and index 1 in the next branch, which is
              // the only difference in how the serializer is built.
              val serpoly = SdkUtils.serializersForTypes(SerpolyReflection.serializers, list, true)
              return SdkUtils.createSerializer(type, serpoly, ArgumentCapture(list, 0))
            }
            3 -> {
              val type = p0 as KClass<*>
              val list2 = p1 as List<*>
              val serpoly2 = SdkUtils.serializersForTypes(SerpolyReflection.serializers, list2, true)
              val createSerializer = SdkUtils.createSerializer(type, serpoly2, ArgumentCapture(list2, 1))
              // A null serializer is returned as null rather than wrapped.
              if (createSerializer == null) {
                return null
              }
              return MetadataDecoder.wrap(createSerializer)
            }
            4 -> {
              return Unit
            }
            5 -> {
              val retry = p1 as Int
              // Exponential backoff: the delay doubles with each retry from 1000 ms at retry 1 and
              // is capped at 60000 ms. Retry 3 gives 4000, retry 7 would give 64000 and is cut to
              // 60000, and retry 0 gives 500. The result is an absolute time, the current clock
              // plus the delay.
              val delay = min((2.0.pow(retry - 1) * 1000L).toLong(), 60000L)
              return Clock.instance.currentTimeMillis() + delay
            }
            6 -> {
              return com.moloco.sdk.publisher.h(p0 as RewardedInterstitialAd, p1 as MolocoAdError.AdCreateError)
            }
            7 -> {
              return com.moloco.sdk.publisher.e(p0 as NativeAd, p1 as MolocoAdError.AdCreateError)
            }
            8 -> {
              return com.moloco.sdk.publisher.c(p0 as InterstitialAd, p1 as MolocoAdError.AdCreateError)
            }
            9 -> {
              return 100L
            }
            10 -> {
              val task = p0 as DownloadTask
              MolocoLogger.info("ChunkedMediaDownloader", "Retry attempt #${task.attempt} for ${task.request.url}")
              return Unit
            }
            11 -> {
              return 100L
            }
            12 -> {
              val task = p0 as DownloadTask
              MolocoLogger.info("LegacyMediaDownloader", "Retry attempt #${task.attempt} for ${task.request.url}")
              return Unit
            }
            13 -> {
              val packageManager = p0 as PackageManager
              val intent = p1 as Intent
              // resolveActivity returns null when no activity can handle the intent, so this
              // reports whether the intent can be launched.
              return intent.resolveActivity(packageManager) != null
            }
            14 -> {
              return TimeoutConfigurations.a(p0 as JSONObject, p1 as Int)
            }
            15 -> {
              val str = p0 as String
              val element = p1 as ContextElement
              // Used as a fold step. The accumulator starts empty, so the first element is written
              // alone and later ones follow a comma; "a" followed by element b gives "a, b".
              return if (str.isEmpty()) element.toString() else "${str}, ${element}"
            }
            16 -> {
              val element = p1 as ContextElement
              val context = p0 as ExecutionContext
              // Any existing element with the same key is removed first, so the new element
              // replaces it instead of appearing twice.
              val minusKey = context.minusKey(element.key)
              // If nothing else remains, the element alone is the result.
              if (minusKey === EmptyContext.INSTANCE) {
                return element
              }
              // When an interceptor is present it is taken out and placed first in the rebuilt
              // combined context, so it keeps that position however many elements are added.
              val interceptor = minusKey.get(InterceptorKey.INSTANCE) as Interceptor?
              if (interceptor == null) {
                return CombinedContext(element, minusKey)
              }
              val minusKey2 = minusKey.minusKey(InterceptorKey.INSTANCE)
              if (minusKey2 === EmptyContext.INSTANCE) {
                return CombinedContext(interceptor, element)
              }
              return CombinedContext(interceptor, CombinedContext(element, minusKey2))
            }
            17 -> {
              val found = p0 as Boolean
              // Fold step that turns true once any element is copyable and then stays true.
              return found || p1 is CopyableThreadContextElement<*>
            }
            18 -> {
              val context = p0 as ExecutionContext
              val element = p1 as ContextElement
              // Copyable elements are added through copyForChild, so the result holds the copy
              // instead of the original instance.
              return if (element is CopyableThreadContextElement<*>) context.plus(element.copyForChild()) else context.plus(element)
            }
            19 -> {
              return p0 == p1
            }
            20 -> {
              return (p0 as Int) + 1
            }
            21 -> {
              val sequence = p0 as CharSequence
              // Returns the character at index p1; an index outside the sequence throws.
              return sequence[p1 as Int]
            }
            else -> {
              return (p0 as TextSource).text[p1 as Int]
            }
          }
        }

}
