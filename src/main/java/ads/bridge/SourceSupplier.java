/*
 * A Kotlin Function0 that holds a pi; invoking it returns pi.c for mode 0 and pi.b for any other
 * mode.
 */
package ads.bridge;

import com.inmobi.media.pi;

/** 按 mode 调用 pi 的对应方法并返回结果 */
public final class SourceSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final pi source;

    /**
     * Mode is the first argument of this constructor.
     */
    public SourceSupplier(int i, pi target) {
        this.mode = i;
        this.source = target;
    }

    @Override public final Object invoke() {
        switch (this.mode) {
            case 0:  return pi.c(this.source);
            default: return pi.b(this.source);
        }
    }
}
