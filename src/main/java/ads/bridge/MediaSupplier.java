/*
 * A Kotlin Function0 that holds an l1_2 target and calls one of three l1_2 methods on it, so it
 * can be passed wherever a no-argument lambda is expected.
 */
package ads.bridge;

import com.inmobi.media.l1_2;

import kotlin.jvm.functions.Function0;

/** 按 mode 调用 l1_2 的对应方法并返回结果 */
public final class MediaSupplier implements Function0<Object> {
    public final int mode;
    public final l1_2 target;

    public MediaSupplier(l1_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (mode) {
            case 0: return l1_2.a(target);
            case 1: return l1_2.d(target);
            // Mode 2 and any value other than 0 or 1 call l1_2.e.
            default: return l1_2.e(target);
        }
    }
}
