/*
 * A Runnable that calls one of two L0.a overloads with the same host, time, flag and handler; the
 * two calls differ only in whether the stored callback is passed as an Activity or as a View.
 */
package ads.bridge;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.L0;
import com.inmobi.media.Zh;

/** 按 mode 以 Activity 或 View 调用 L0.a */
public final class ViewKeyRunner implements Runnable {
    public final int mode;
    public final L0 host;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field serves
     * both modes; callers must pass an Activity for mode 0 and a View for any other mode.
     */
    public final KeyEvent.Callback callback;
    public final long time;
    public final boolean flag;
    public final Zh handler;

    public ViewKeyRunner(L0 host, KeyEvent.Callback callback, long time, boolean flag, Zh handler, int i) {
        this.mode = i;
        this.host = host;
        this.callback = callback;
        this.time = time;
        this.flag = flag;
        this.handler = handler;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0: L0.a(this.host, (Activity) this.callback, this.time, this.flag, this.handler); break;
            // The cast chooses the overload at compile time, so an object of the wrong type fails
            // with ClassCastException before L0 is reached.
            default: L0.a(this.host, (View) this.callback, this.time, this.flag, this.handler); break;
        }
    }
}
