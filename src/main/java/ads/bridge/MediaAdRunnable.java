/*
 * Captures four objects and an int so a call to wi can run later as a Runnable. run passes the
 * objects in the constructor's order, bo, qi, xi, pi; the kind only selects the method and is not
 * passed on.
 */
package ads.bridge;

import com.inmobi.media.Bo;
import com.inmobi.media.Qi;
import com.inmobi.media.pi;
import com.inmobi.media.wi;
import com.inmobi.media.xi;

// Passes the captured objects to wi.a (kind 0) or wi.b (any other kind).

public final class MediaAdRunnable implements Runnable {

    public final int kind;

    public final Bo bo;

    public final xi xi;

    public final pi pi;

    public final Qi qi;

    /**
     * Only kind 0 reaches wi.a; every other value, negatives included, reaches wi.b.
     */
    public MediaAdRunnable(Bo bo, Qi qi, xi xi, pi pi, int n) {
        this.kind = n;
        this.bo = bo;
        this.qi = qi;
        this.xi = xi;
        this.pi = pi;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                wi.a(this.bo, this.qi, this.xi, this.pi);
                return;
            default:
                wi.b(this.bo, this.qi, this.xi, this.pi);
                return;
        }
    }
}
