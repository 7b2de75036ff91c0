/*
 * Holds a Ca and a kind number, and run calls one of three static Ca methods with that Ca.
 */
package ads.bridge;

import com.inmobi.media.Ca;

public final class CaRunnable implements Runnable {
    public final int kind;
    public final Ca target;

    public CaRunnable(Ca ca, int kind) {
        this.kind = kind;
        this.target = ca;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Ca ca = this.target;
        // Kind 0 maps to Ca.b and kind 1 to Ca.a, so the order does not follow the letters. Any
        // other kind, such as 2, reaches Ca.c.
        switch (kind) {
            case 0:
                Ca.b(ca);
                return;
            case 1:
                Ca.a(ca);
                return;
            default:
                Ca.c(ca);
                return;
        }
    }
}
