/*
 * Adapts an l1_2 owner to the one-argument nb.k_2 interface. The incoming argument is cast to W or
 * to e6_2 depending on kind.
 */
package ads.bridge;

import com.inmobi.media.W;
import com.inmobi.media.e6_2;

public final class L1ResultInvoker implements nb.k_2 {
    public final int kind;
    public final com.inmobi.media.l1_2 target;

    public L1ResultInvoker(com.inmobi.media.l1_2 owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        com.inmobi.media.l1_2 owner = this.target;
        // Kinds 0 and 1 cast the argument to W and call h1_2.a or j1_2.a. Any other kind casts it
        // to e6_2 and calls l1_2.a. An argument of the wrong type throws ClassCastException here.
        switch (kind) {
            case 0:
                return com.inmobi.media.h1_2.a(owner, (W) obj);
            case 1:
                return com.inmobi.media.j1_2.a(owner, (W) obj);
            default:
                return com.inmobi.media.l1_2.a(owner, (e6_2) obj);
        }
    }
}
