/*
 * Turns a static no-argument getter into a Supplier keyed only by an int, so thirty getters across
 * fifteen classes can share one class. Each invoke calls the getter anew and returns its result as
 * an Object without caching it.
 */
package ads.bridge;

import com.inmobi.media.A3;
import com.inmobi.media.B5;
import com.inmobi.media.C9;
import com.inmobi.media.E0;
import com.inmobi.media.Eh;
import com.inmobi.media.Ga;
import com.inmobi.media.Gb;
import com.inmobi.media.Gi;
import com.inmobi.media.Hc;
import com.inmobi.media.L2;
import com.inmobi.media.O4;
import com.inmobi.media.Pe;
import com.inmobi.media.Tc;
import com.inmobi.media.To;
import com.inmobi.media.Vo;

import functions.Supplier;

// Returns the result of one of several static InMobi getters, selected by kind.

public final class SupplierAdapter implements Supplier {

    public final int kind;

    /**
     * Codes 0 to 28 select named getters. The class holds no other state, so instances with equal
     * codes are interchangeable.
     */
    public SupplierAdapter(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return A3.b();
            case 1:
                // Kinds 1 to 6 read B5 through C, c, a, D, d and b; the upper- and lower-case
                // names are distinct methods.
                return B5.C();
            case 2:
                return B5.c();
            case 3:
                return B5.a();
            case 4:
                return B5.D();
            case 5:
                return B5.d();
            case 6:
                return B5.b();
            case 7:
                return C9.b();
            case 8:
                return E0.a();
            case 9:
                return E0.b();
            case 10:
                return Eh.a();
            case 11:
                return Ga.a();
            case 12:
                return Gb.a();
            case 13:
                return Gi.a();
            case 14:
                return Hc.d();
            case 15:
                return Hc.b();
            case 16:
                return L2.b();
            case 17:
                return O4.b();
            // Kinds 18 to 26 cover nine Pe getters in the order a, e, d, i, b, c, f, g, h, so a
            // new getter needs a new code rather than reusing one of these.
            case 18:
                return Pe.a();
            case 19:
                return Pe.e();
            case 20:
                return Pe.d();
            case 21:
                return Pe.i();
            case 22:
                return Pe.b();
            case 23:
                return Pe.c();
            case 24:
                return Pe.f();
            case 25:
                return Pe.g();
            case 26:
                return Pe.h();
            case 27:
                return Tc.a();
            case 28:
                return To.a();
            // Every value outside 0 to 28, negatives included, returns Vo.a. A wrong code
            // therefore gives a result silently instead of an error.
            default:
                return Vo.a();
        }
    }
}
