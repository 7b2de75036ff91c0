package ads.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.media.Xn;
import com.inmobi.media.xi;

import functions.Consumer;

// Kinds 0 and 1 forward to Xn; any other kind wraps the view in a
// FrameLayout, created from the given Context, that fills its parent.

public final class ViewFunctionAdapter implements Consumer {

    /**
     * 0 and 1 forward to Xn; any other value builds the FrameLayout wrapper instead.
     */
    public final int kind;

    public final View view;

    public ViewFunctionAdapter(View view, int n) {
        this.kind = n;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Object res;
        switch (this.kind) {
            case 0:
                res = Xn.b(view, (xi) obj);
                break;
            case 1:
                res = Xn.a(view, (xi) obj);
                break;
            default:
                // In this branch the argument must be a Context, since it is used to create the
                // wrapper.
                res = (android.content.Context) obj;
                ViewGroup group = new FrameLayout((android.content.Context) res);
                // -1 is MATCH_PARENT for both width and height.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
                // addView throws if the view already has a parent, so a view can be wrapped only
                // once unless it is detached first.
                group.addView(view, lp);
                res = group;
                break;
        }
        return res;
    }
}
