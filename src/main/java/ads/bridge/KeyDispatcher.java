/*
 * A key listener whose target is cast according to mode. Mode 0 passes every key event to Ec. Any
 * other mode reacts only when the back key is released, and then calls handler.d.
 */
package ads.bridge;

import android.view.KeyEvent;
import android.view.View;

import app.lifecycle.AdConfig2;

import com.google.firebase.messaging.t_2;
import com.inmobi.media.Ec;

/** mode 0 交给 Ec 处理；否则在返回键抬起时通知 t_2 */
public final class KeyDispatcher implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    public KeyDispatcher(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled;
        switch (mode) {
            case 0: return Ec.a((Ec) this.target, view, i, keyEvent);
            default:
                final t_2 handler = (t_2) this.target;
                // Key code 4 is KeyEvent.KEYCODE_BACK and action 1 is ACTION_UP, so only the
                // release of the back key gets through; the press and all other keys return false.
                if (i == 4 && keyEvent.getAction() == 1) {
                    // When handler.g is null the event is not consumed, and the view's normal back
                    // handling runs.
                    final AdConfig2 adConfig2 = (AdConfig2) handler.g;
                    if (adConfig2 != null) {
                        // The creative type and data URL come from the stored config, and the
                        // event is then consumed by returning true.
                        handler.d(adConfig2.creativeType, 6, adConfig2.dataUrl);
                        handled = true;
                    } else handled = false;
                } else handled = false;
                return handled;
        }
    }
}
