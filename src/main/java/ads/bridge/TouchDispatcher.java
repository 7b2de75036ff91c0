/*
 * A touch listener whose only state is its mode, which picks one of four static handlers to
 * receive the view and event. The handler's boolean is returned, so the handler decides whether
 * the event is consumed.
 */
package ads.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Ec;
import com.inmobi.media.Wh;

/** 按 mode 把触摸事件交给对应的处理方法 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;

    public TouchDispatcher(int i) {
        this.mode = i;
    }

    @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0: return Ec.a(view, motionEvent);
            case 1: return Wh.a(view, motionEvent);
            case 2: return com.applovin.impl.adview.b_2.c(view, motionEvent);
            // Mode 3 and any other value outside 0 to 2 go to c2.G.
            default: return com.applovin.impl.c2.G(view, motionEvent);
        }
    }
}
