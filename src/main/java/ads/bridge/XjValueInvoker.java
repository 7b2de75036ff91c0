/*
 * Supplies one of nineteen values from an xj through nb.a_2.invoke. Each kind maps to a different
 * static xj method that takes the stored instance, and the result is returned unchanged. An
 * instance is fixed to one kind, so each value source needs its own invoker.
 */
package ads.bridge;

import com.inmobi.media.xj;

public final class XjValueInvoker implements nb.a_2 {
    public final int kind;
    public final xj target;

    public XjValueInvoker(xj owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        xj owner = this.target;
        // Kinds 0 and 1 call xj.a and xj.b, kinds 2 to 9 call xj.l through xj.s, and kinds 10 to
        // 17 call xj.c through xj.j. Kind 18, or any other value, calls xj.k. For example, kind 12
        // reaches xj.e.
        switch (kind) {
            case 0:
                return xj.a(owner);
            case 1:
                return xj.b(owner);
            case 2:
                return xj.l(owner);
            case 3:
                return xj.m(owner);
            case 4:
                return xj.n(owner);
            case 5:
                return xj.o(owner);
            case 6:
                return xj.p(owner);
            case 7:
                return xj.q(owner);
            case 8:
                return xj.r(owner);
            case 9:
                return xj.s(owner);
            case 10:
                return xj.c(owner);
            case 11:
                return xj.d(owner);
            case 12:
                return xj.e(owner);
            case 13:
                return xj.f(owner);
            case 14:
                return xj.g(owner);
            case 15:
                return xj.h(owner);
            case 16:
                return xj.i(owner);
            case 17:
                return xj.j(owner);
            default:
                return xj.k(owner);
        }
    }
}
