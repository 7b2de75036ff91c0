/*
 * Defers a call to one of three static Ca methods that take a Ca and a String. Both values and the
 * kind are captured at construction and passed unchanged when run executes.
 */
package ads.bridge;

import com.inmobi.media.Ca;

public final class CaStringRunnable implements Runnable {
    public final int kind;
    public final Ca target;
    public final String argument;

    public CaStringRunnable(Ca ca, String str, int kind) {
        this.kind = kind;
        this.target = ca;
        this.argument = str;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Ca ca = this.target;
        String str = this.argument;
        // Kind 0 calls Ca.a, kind 1 calls Ca.c, and any other value calls Ca.b. The string is
        // forwarded exactly as stored.
        switch (kind) {
            case 0:
                Ca.a(ca, str);
                return;
            case 1:
                Ca.c(ca, str);
                return;
            default:
                Ca.b(ca, str);
                return;
        }
    }
}
