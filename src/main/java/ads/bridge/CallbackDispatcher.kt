/*
 * Adapts single-argument callbacks for ad SDK events, Compose layout, serialization and preference
 * updates. The behaviour is picked by opcode, and two captured values, arg0 and arg1, are fixed at
 * construction. Each invoke casts the captured values and p0 to the types its branch expects, then
 * forwards them to a static helper, notifies a listener or updates shared state. Opcodes 0 to 12
 * have their own branches, and any other value falls to a branch that chains two callbacks. Most
 * branches return Unit; case 12 returns null.
 */
package ads.bridge

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.datastore.preferences.core.MutablePreferences
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ca
import com.inmobi.media.Nf
import com.inmobi.media.Pc
import com.inmobi.media.pi
import com.inmobi.media.xk
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h
import android.os.Handler
import app.heartbeat.PreferenceStore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Single-argument callback whose behaviour is selected by [opcode].
 */
class CallbackDispatcher(val opcode: Int, val arg0: Any?, val arg1: Any?) : (Any?) -> Any? {
  override fun invoke(p0: Any?): Any? {
          val kind = opcode
            when (kind) {
              0 -> {
                val source = arg0
                val target = arg1
                // Cases 0 to 3 forward both captured values and then p0 to a static helper and
                // return its result unchanged.
                return Ca.a(source as Ca, target as Nf, p0 as pi)
              }
              1 -> {
                val source = arg0
                val info = arg1
                return Pc.a(source as Pc, info as AdMetaInfo, p0 as InMobiNative)
              }
              2 -> {
                val source = arg0
                val status = arg1
                return Pc.a(source as Pc, status as InMobiAdRequestStatus, p0 as InMobiNative)
              }
              3 -> {
                val source = arg0
                val extra = arg1
                return Pc.a(source as Pc, extra as xk, p0 as InMobiNative)
              }
              4 -> {
                val rewardListener = arg0 as com.moloco.sdk.internal.publisher.f
                val ad = arg1 as com.moloco.sdk.internal.publisher.e
                // p0 is ignored; the completion callback gets ad info created from ad.b.
                rewardListener.onRewardedVideoCompleted(com.moloco.sdk.publisher.createAdInfo(ad.b))
                return Unit
              }
              5 -> {
                val playbackListener = arg1 as com.moloco.sdk.internal.publisher.y0
                val event = p0 as e
                // The flag written below is the g property of the captured arg0, so anything
                // holding that object sees the change.
                val stateFlow = (arg0 as t_2).g
                // Three events set the state flag to true, c.f and c.d are accepted and do
                // nothing, and any event not listed throws NoWhenBranchMatchedException.
                if (event == c.e) {
                  stateFlow.value = true
                } else if (event == c.a) {
                  stateFlow.value = true
                } else if (event == c.c) {
                  stateFlow.value = true
                } else if (event == c.g) {
                  playbackListener.a(true)
                } else if (event == c.h) {
                  playbackListener.c()
                } else if (event == c.b) {
                  playbackListener.a(false)
                } else if (event == b_2.a) {
                  playbackListener.b()
                } else if (event is d_2) {
                  // A d_2 event carries a value that is passed straight to the listener.
                  playbackListener.a((event as d_2).a)
                } else if (event == c.f || event == c.d) {
                  return Unit
                } else {
                  throw NoWhenBranchMatchedException()
                }
                return Unit
              }
              6 -> {
                val action = arg0 as () -> Any?
                val installListener = arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2?
                val text = p0 as String
                // The action runs before the listener, and a null listener just skips the
                // notification.
                action.invoke()
                installListener?.a(text)
                return Unit
              }
              7 -> {
                val current = arg0 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val consumer = arg1 as (Any?) -> Any?
                val coordinates = p0 as LayoutCoordinates
                val base = current.a
                // Root-relative pixel positions are truncated to whole pixels and then divided by
                // the system density. At density 2.0 an x of 301.7 px becomes 301 and then 150.5.
                val x = coordinates.positionInRoot().x.toInt() / Resources.getSystem().displayMetrics.density
                val y = coordinates.positionInRoot().y.toInt() / Resources.getSystem().displayMetrics.density
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y)
                // Size is converted the same way but without truncation; 600 px wide at density
                // 2.0 gives 300.
                val height = coordinates.size.height / Resources.getSystem().displayMetrics.density
                val width = coordinates.size.width / Resources.getSystem().displayMetrics.density
                val size = h(width, height)
                val updated = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(base, position, size)
                // The consumer is called only for a non-zero size and only when the rebuilt value
                // differs from the current one, so an unchanged layout triggers no callback.
                if (height > 0 && width > 0 && updated != current) {
                  consumer.invoke(updated)
                }
                return Unit
              }
              8 -> {
                val consumer = arg0 as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val mutableState = arg1 as MutableState<Any?>
                val value = p0 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                // The state is written before the consumer runs, so the consumer already sees the
                // new value in the state.
                mutableState.value = value
                consumer.invoke(value)
                return Unit
              }
              9 -> {
                val factory = arg0 as (Any?, Any?) -> Any?
                val adView = arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2
                return factory.invoke(p0 as Context, adView) as View
              }
              10 -> {
                val keySerializer = arg0 as KSerializer<*>
                val valueSerializer = arg1 as KSerializer<*>
                val builder = p0 as ClassSerialDescriptorBuilder
                // Element order fixes the indexes: key is element 0 and value is element 1.
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                return Unit
              }
              11 -> {
                // kotlinx keeps HandlerContext's handler private, so the handler itself is held.
                val handler = arg0 as Handler
                val task = arg1 as Runnable
                // Removes pending posts of this runnable from the handler's queue; p0 is ignored.
                handler.removeCallbacks(task)
                return Unit
              }
              12 -> {
                val repository = arg0 as PreferenceStore
                val str = arg1 as String
                val mutablePreferences = p0 as MutablePreferences
                // The string is stored in the preferences being edited under VALUE_KEY, then
                // passed to the store together with them; the branch returns null.
                mutablePreferences.set(PreferenceStore.VALUE_KEY, str)
                repository.update(mutablePreferences, str)
                return null
              }
              else -> {
                val first = arg0 as ((Any?) -> Any?)?
                val second = arg1 as (Any?) -> Any?
                if (first != null) {
                  first.invoke(p0)
                }
                second.invoke(p0)
                return Unit
              }
            }
          }

}
