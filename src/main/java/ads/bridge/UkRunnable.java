/*
 * Runs one of three no-argument static Uk methods on a stored Uk, chosen by the kind set at
 * construction.
 */
package ads.bridge;

import com.inmobi.media.Uk;

public final class UkRunnable implements Runnable {
    public final int kind;
    public final Uk target;

    public UkRunnable(Uk uk, int kind) {
        this.kind = kind;
        this.target = uk;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Uk uk = this.target;
        // Kind 0 calls Uk.a and kind 1 calls Uk.c. Any other kind, such as 2, calls Uk.b.
        switch (kind) {
            case 0:
                Uk.a(uk);
                return;
            case 1:
                Uk.c(uk);
                return;
            default:
                Uk.b(uk);
                return;
        }
    }
}
