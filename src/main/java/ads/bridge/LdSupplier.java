/*
 * A deferred supplier that holds an Ld; when invoked it returns Ld.a for mode 0 and Ld.b for every
 * other mode.
 */
package ads.bridge;

import com.inmobi.media.Ld;

/** 按 mode 调用 Ld 的对应方法并返回结果 */
public final class LdSupplier implements functions.Supplier {
    public final int mode;
    public final Ld target;

    public LdSupplier(Ld ld, int i) {
        this.mode = i;
        this.target = ld;
    }

    @Override public final Object invoke() {
        switch (this.mode) {
            case 0: return Ld.a(this.target);
            default: return Ld.b(this.target);
        }
    }
}
