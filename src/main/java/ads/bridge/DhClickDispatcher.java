/*
 * Routes a view click to one of eight static dh methods, passing the nb.k_2 consumer captured at
 * construction together with the clicked view. Each instance serves a single kind, so each
 * behaviour needs its own listener with its own kind value.
 */
package ads.bridge;

import android.view.View;

import com.inmobi.media.dh;

public final class DhClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final nb.k_2 target;

    public DhClickDispatcher(nb.k_2 consumer, int kind) {
        this.kind = kind;
        this.target = consumer;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        nb.k_2 consumer = this.target;
        // Kinds 0 to 6 select dh.a through dh.g in letter order. Kind 7 and every value outside
        // that range go to dh.h, so a mistyped kind silently becomes the dh.h handler.
        switch (kind) {
            case 0:
                dh.a(consumer, view);
                return;
            case 1:
                dh.b(consumer, view);
                return;
            case 2:
                dh.c(consumer, view);
                return;
            case 3:
                dh.d(consumer, view);
                return;
            case 4:
                dh.e(consumer, view);
                return;
            case 5:
                dh.f(consumer, view);
                return;
            case 6:
                dh.g(consumer, view);
                return;
            default:
                dh.h(consumer, view);
                return;
        }
    }
}
