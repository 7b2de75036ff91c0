/*
 * A Runnable that pairs an sa_2 target with ad metadata so that one sa_2 call can run later; mode
 * 0 calls sa_2.a and any other mode calls sa_2.b.
 */
package ads.bridge;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.sa_2;

/** 按 mode 以广告元信息调用 sa_2 的对应方法 */
public final class SaRunner implements Runnable {
    public final int mode;
    public final sa_2 target;
    public final AdMetaInfo info;

    public SaRunner(sa_2 target, AdMetaInfo adMetaInfo, int i) {
        this.mode = i;
        this.target = target;
        this.info = adMetaInfo;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0: sa_2.a(this.target, this.info); break;
            default: sa_2.b(this.target, this.info); break;
        }
    }
}
