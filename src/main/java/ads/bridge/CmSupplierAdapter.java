/*
 * Lets one cm instance stand behind a no-argument Supplier, with the getter chosen by an int fixed
 * at construction. Each invoke calls the getter again, so no result is cached here.
 */
package ads.bridge;

import com.inmobi.media.cm;

import functions.Supplier;

// Returns the result of one of the static cm getters for the captured
// instance, selected by kind.
public final class CmSupplierAdapter implements Supplier {

    public final int kind;

    public final cm cm;

    /**
     * n should be 0 to 13 to pick a specific getter; any other value, negative ones included,
     * falls to cm.h.
     */
    public CmSupplierAdapter(cm cm, int n) {
        this.kind = n;
        this.cm = cm;
    }

    @Override
    public final Object invoke() {
        // The mapping is not alphabetical: for example 0 gives cm.e, 10 gives cm.a and 13 gives
        // cm.g.
        switch (this.kind) {
            case 0:
                return cm.e(this.cm);
            case 1:
                return cm.b(this.cm);
            case 2:
                return cm.j(this.cm);
            case 3:
                return cm.n(this.cm);
            case 4:
                return cm.c(this.cm);
            case 5:
                return cm.k(this.cm);
            case 6:
                return cm.o(this.cm);
            case 7:
                return cm.l(this.cm);
            case 8:
                return cm.m(this.cm);
            case 9:
                return cm.i(this.cm);
            case 10:
                return cm.a(this.cm);
            case 11:
                return cm.f(this.cm);
            case 12:
                return cm.d(this.cm);
            case 13:
                return cm.g(this.cm);
            default:
                return cm.h(this.cm);
        }
    }
}
