/*
 * Defers a call that takes a Uk and a map: run passes both, unchanged, to one of two static Uk
 * methods chosen by kind.
 */
package ads.bridge;

import com.inmobi.media.Uk;

import java.util.HashMap;
import java.util.Map;

public final class UkMapRunnable implements Runnable {
    public final int kind;
    public final Uk target;
    public final Map argument;

    /**
     * The constructor accepts a HashMap but keeps it only under the Map type that the Uk methods
     * receive.
     */
    public UkMapRunnable(Uk uk, HashMap hashMap, int kind) {
        this.kind = kind;
        this.target = uk;
        this.argument = hashMap;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Uk uk = this.target;
        Map map = this.argument;
        // Kind 0 calls Uk.b and any other kind calls Uk.a.
        switch (kind) {
            case 0:
                Uk.b(uk, map);
                return;
            default:
                Uk.a(uk, map);
                return;
        }
    }
}
