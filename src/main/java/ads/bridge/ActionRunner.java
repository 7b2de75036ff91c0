/*
 * A Runnable that saves a callback and an sh target and, when run() is called, passes both to one
 * of three static methods; mode picks the method.
 */
package ads.bridge;

import com.inmobi.media.oh;
import com.inmobi.media.sh;

/** 按 mode 以回调和 sh 调用对应方法 */
public final class ActionRunner implements Runnable {
    public final int mode;
    public final functions.Consumer callback;
    public final sh payload;

    public ActionRunner(int i, sh target, functions.Consumer consumer) {
        this.mode = i;
        this.callback = consumer;
        this.payload = target;
    }

    @Override public final void run() {
        // Mode 0 goes to oh.a and mode 1 to sh.a; every other value, negative ones included, falls
        // to sh.b.
        switch (this.mode) {
            case 0: oh.a(this.callback, this.payload); break;
            case 1: sh.a(this.callback, this.payload); break;
            default: sh.b(this.callback, this.payload); break;
        }
    }
}
