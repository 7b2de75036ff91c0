package ads.bridge;

import com.inmobi.media.fh;
import com.inmobi.media.nh;
import com.inmobi.media.sh;

import functions.Consumer;

// Forwards an fh (kind 0) or nh (any other kind) argument to sh.a.

public final class ShFunctionAdapter implements Consumer {

    /**
     * 0 casts the argument to fh and anything else to nh; the cast picks which sh.a overload is
     * called.
     */
    public final int kind;

    public final sh sh;

    public ShFunctionAdapter(sh sh, int n) {
        this.kind = n;
        this.sh = sh;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument passes either cast and reaches sh.a unchanged.
                return sh.a(this.sh, (fh) obj);
            default:
                return sh.a(this.sh, (nh) obj);
        }
    }
}
