/*
 * Returns a value from a ja_2 on demand through nb.a_2.invoke, choosing between two static ja_2.a
 * overloads.
 */
package ads.bridge;

import com.inmobi.media.ja_2;

public final class Ja2ValueInvoker implements nb.a_2 {
    public final int kind;
    public final ja_2 target;

    public Ja2ValueInvoker(ja_2 owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ja_2 owner = this.target;
        switch (kind) {
            // Kind 0 uses the two-argument overload with the fixed name "IncompleteLogFinalizer".
            // Any other kind calls the one-argument overload.
            case 0:
                String taskName = "IncompleteLogFinalizer";
                return ja_2.a(owner, taskName);
            default:
                return ja_2.a(owner);
        }
    }
}
