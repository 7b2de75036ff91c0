/*
 * Binds a target object and a flag into a no-argument Supplier whose invoke returns the result of
 * one of two static calls.
 */
package ads.bridge;

import com.inmobi.media.Ph;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler;

import functions.Supplier;

// Passes the captured flag to Ph.a (kind 0) or ABaseBannersAdHandler.a (any other kind).
public final class BooleanSupplierAdapter implements Supplier {

    /**
     * Typed as Object because its class depends on kind: it must be a Ph for kind 0 and an
     * ABaseBannersAdHandler otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public final boolean flag;

    public final int kind;

    public BooleanSupplierAdapter(int n, Object obj, boolean z) {
        this.kind = n;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        Object res;
        int n = this.kind;
        if (n == 0) {
            res = Ph.a((Ph) this.target, flag);
        } else {
            res = ABaseBannersAdHandler.a((ABaseBannersAdHandler) this.target, flag);
        }
        return res;
    }
}
