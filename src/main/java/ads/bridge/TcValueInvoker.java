/*
 * Yields a value from a Tc through nb.a_2.invoke by calling one of five static Tc methods on the
 * stored instance.
 */
package ads.bridge;

import com.inmobi.media.Tc;

public final class TcValueInvoker implements nb.a_2 {
    public final int kind;
    public final Tc target;

    public TcValueInvoker(Tc tc, int kind) {
        this.kind = kind;
        this.target = tc;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Tc tc = this.target;
        // Kind 0 calls Tc.c, 1 calls Tc.e, 2 calls Tc.b and 3 calls Tc.a. Kind 4, or any other
        // value, calls Tc.d.
        switch (kind) {
            case 0:
                return Tc.c(tc);
            case 1:
                return Tc.e(tc);
            case 2:
                return Tc.b(tc);
            case 3:
                return Tc.a(tc);
            default:
                return Tc.d(tc);
        }
    }
}
