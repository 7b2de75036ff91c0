/*
 * A deferred supplier that holds an Mc; mode 0 maps to Mc.b and every other mode maps to Mc.a,
 * which is the reverse of the letter order.
 */
package ads.bridge;

import com.inmobi.media.Mc;

/** 按 mode 调用 Mc 的对应方法并返回结果 */
public final class McSupplier implements functions.Supplier {
    public final int mode;
    public final Mc target;

    public McSupplier(Mc mc, int i) {
        this.mode = i;
        this.target = mc;
    }

    @Override public final Object invoke() {
        switch (this.mode) {
            case 0: return Mc.b(this.target);
            default: return Mc.a(this.target);
        }
    }
}
