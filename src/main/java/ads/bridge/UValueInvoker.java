/*
 * Returns a value from a U through nb.a_2.invoke.
 */
package ads.bridge;

import com.inmobi.media.U;

public final class UValueInvoker implements nb.a_2 {
    public final int kind;
    public final U target;

    public UValueInvoker(U u, int kind) {
        this.kind = kind;
        this.target = u;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        U u = this.target;
        // Kind 0 calls U.c and every other kind calls U.b, each with the stored U.
        switch (kind) {
            case 0:
                return U.c(u);
            default:
                return U.b(u);
        }
    }
}
