/*
 * A global-layout listener that holds three untyped references; on each layout pass it casts them
 * according to mode and passes them to one of two static handlers.
 */
package ads.bridge;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.inmobi.ads.WatermarkData;
import com.inmobi.media.pi;

/** 全局布局完成时按 mode 调用对应处理方法 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments must match the mode: for mode 0 a pi, a byte array and WatermarkData, and
     * otherwise an f1_2, a View and a FrameLayout; a mismatch fails with ClassCastException in
     * onGlobalLayout.
     */
    public LayoutListener(Object first, Object second, Object third, int i) {
        this.mode = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Android calls this on every global layout pass while the listener is registered, not only on
     * the first.
     */
    @Override public final void onGlobalLayout() {
        switch (this.mode) {
            case 0: pi.a((pi) this.first, (byte[]) this.second, (WatermarkData) this.third); break;
            default: com.applovin.impl.f1_2.h((com.applovin.impl.f1_2) this.first, (View) this.second, (FrameLayout) this.third); break;
        }
    }
}
