/*
 * A Runnable that saves a W1 target and ad metadata when it is built, so that one W1 static call
 * can run with them later.
 */
package ads.bridge;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1;

/** 按 mode 以广告元信息调用 W1 的对应方法 */
public final class AdRunner implements Runnable {
    public final int mode;
    public final W1 target;
    public final AdMetaInfo info;

    /**
     * The mode argument comes last in this constructor.
     */
    public AdRunner(W1 target, AdMetaInfo adMetaInfo, int i) {
        this.mode = i;
        this.target = target;
        this.info = adMetaInfo;
    }

    @Override public final void run() {
        // Only mode 0 selects W1.b; any other value, such as 1 or -1, runs W1.a.
        switch (this.mode) {
            case 0: W1.b(this.target, this.info); break;
            default: W1.a(this.target, this.info); break;
        }
    }
}
