/*
 * Routes a PixelCopy completion to one of two handlers by kind. Kind 0 passes first, second and
 * the result code to zg.a, and any other kind passes a function, a bitmap and the result code to
 * BlackScreenDetector.a.
 */
package ads.bridge

import android.graphics.Bitmap
import android.view.PixelCopy
import com.inmobi.media.zg
import com.vungle.ads.internal.util.BlackScreenDetector
import kotlin.jvm.internal.f0_2

class PixelCopyDispatcher(val kind: Int, val first: Any?, val second: Any?) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        when (kind) {
            0 -> {
                zg.a(first as f0_2, second as zg, result)
                return
            }
            else -> {
                BlackScreenDetector.a(first as Function1<*, *>, second as Bitmap, result)
                return
            }
        }
    }

}
