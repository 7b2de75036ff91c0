/*
 * Supplies a value on demand through nb.a_2.invoke by calling one of eight static Ce methods with
 * the stored Ce and returning whatever that method returns.
 */
package ads.bridge;

import com.inmobi.media.Ce;

public final class CeValueInvoker implements nb.a_2 {
    public final int kind;
    public final Ce target;

    public CeValueInvoker(Ce ce, int kind) {
        this.kind = kind;
        this.target = ce;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Ce ce = this.target;
        // Kinds 0 to 6 map to Ce.g, c, e, h, b, a and f in that order. Kind 7 or any other value
        // returns Ce.d, so an out-of-range kind still yields a result and does not fail here.
        switch (kind) {
            case 0:
                return Ce.g(ce);
            case 1:
                return Ce.c(ce);
            case 2:
                return Ce.e(ce);
            case 3:
                return Ce.h(ce);
            case 4:
                return Ce.b(ce);
            case 5:
                return Ce.a(ce);
            case 6:
                return Ce.f(ce);
            default:
                return Ce.d(ce);
        }
    }
}
