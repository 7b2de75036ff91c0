/*
 * Receives the Play Billing purchases query result and forwards it, together with the captured sh
 * instance and Consumer, to a static sh method. This carries the callback through to the code that
 * handles the result.
 */
package ads.bridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.sh;

import functions.Consumer;

import java.util.List;

// Passes the purchases query result with the callback to sh.b (kind 0)
// or sh.a (any other kind).

public final class PurchasesResponseHandler implements PurchasesResponseListener {

    public final int kind;

    public final sh sh;

    public final Consumer callback;

    /**
     * The kind is the first parameter here; kind 0 picks sh.b and any other value picks sh.a.
     */
    public PurchasesResponseHandler(int n, sh sh, Consumer callback) {
        this.kind = n;
        this.sh = sh;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 0:
                sh.b(this.sh, this.callback, billingResult, list);
                return;
            default:
                sh.a(this.sh, this.callback, billingResult, list);
                return;
        }
    }
}
