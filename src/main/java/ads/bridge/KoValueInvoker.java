/*
 * Produces a value from a ko through nb.a_2.invoke.
 */
package ads.bridge;

import com.inmobi.media.ko;

public final class KoValueInvoker implements nb.a_2 {
    public final int kind;
    public final ko target;

    public KoValueInvoker(ko owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ko owner = this.target;
        // Kind 0 returns ko.a and any other kind returns ko.b, both called with the stored ko.
        switch (kind) {
            case 0:
                return ko.a(owner);
            default:
                return ko.b(owner);
        }
    }
}
