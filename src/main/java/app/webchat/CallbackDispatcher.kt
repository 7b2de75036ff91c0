/*
 * Routes a web view's string result by an id fixed at construction: 0 casts the target to a chat
 * fragment and forwards the value as a boolean, and any other id casts it to a bridge context and
 * records a completion event.
 */
package app.webchat

import android.webkit.ValueCallback
import app.bridge.BridgeContext
import com.helpshift.log.HSLogger
import com.moloco.sdk.tasks.f
import com.moloco.sdk.acm.recorder.c
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e

public class CallbackDispatcher(
  private val target: Any,
  private val switchingId: Int
) : ValueCallback<String> {

  override fun onReceiveValue(value: String?) {
    when (switchingId) {
      0 -> {
        val fragment = target as ChatFragment
        HSLogger.d("HSChatFragment", "Back press handle from webchat$value")
        val mainActivity = fragment.mainActivity
        if (mainActivity != null) {
          // toBoolean yields true only for "true", ignoring case; null or any other string gives
          // false.
          mainActivity.h(value.toBoolean())
        }
      }
      else -> {
        val bridge = target as BridgeContext
        val recorder = bridge.recorder as c
        val event = f("template_bridge_notify_ready_completed")
        event.a("attached", (bridge.renderer as e).isAttachedToWindow().toString())
        recorder.a(event)
        MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: " + value)
      }
    }
  }
}
