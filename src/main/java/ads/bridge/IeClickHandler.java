/*
 * Forwards a view click to a static ie method, passing the captured ie and the clicked view.
 */
package ads.bridge;

import android.view.View;

import com.inmobi.media.ie;

public final class IeClickHandler implements View.OnClickListener {
    public final int kind;
    public final ie target;

    public IeClickHandler(ie owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ie owner = this.target;
        // Only kind 0 reaches ie.a. Every other value, negatives included, reaches ie.b.
        switch (kind) {
            case 0:
                ie.a(owner, view);
                return;
            default:
                ie.b(owner, view);
                return;
        }
    }
}
