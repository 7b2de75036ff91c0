/*
 * Runs a stored no-argument function in a way chosen by kind. Kind 0 passes the function itself to
 * d_2.b and returns that result, while every other kind calls the function and returns Unit.
 */
package ads.bridge

import com.inmobi.media.d_2
import com.moloco.sdk.internal.MolocoLogger

class ActionDispatcher(val delegate: () -> Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return d_2.b(delegate)
            }
            1 -> {
                delegate.invoke()
                return Unit
            }
            2 -> {
                delegate.invoke()
                return Unit
            }
            3 -> {
                delegate.invoke()
                return Unit
            }
            else -> {
                // Any kind above 3 logs this fixed tag and message before calling the delegate.
                MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Skip button shown callback triggered in MraidAdContainerScreen"
                )
                delegate.invoke()
                return Unit
            }
        }
    }

}
