/*
 * Routes a view's touch events to one of four static U5 methods, passing the stored U5, the view
 * and the event. That method's boolean result is returned as the consumed flag.
 */
package ads.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.U5;

public final class U5TouchListener implements View.OnTouchListener {
    public final int kind;
    public final U5 target;

    public U5TouchListener(U5 u5, int kind) {
        this.kind = kind;
        this.target = u5;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        U5 u5 = this.target;
        // Kinds 0, 1 and 2 call U5.a, U5.b and U5.d, and any other kind calls U5.c. A true result
        // tells Android the event was consumed.
        switch (kind) {
            case 0:
                return U5.a(u5, view, motionEvent);
            case 1:
                return U5.b(u5, view, motionEvent);
            case 2:
                return U5.d(u5, view, motionEvent);
            default:
                return U5.c(u5, view, motionEvent);
        }
    }
}
