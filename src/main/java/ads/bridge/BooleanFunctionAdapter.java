/*
 * Adapts a Me instance to the Consumer interface: invoke unboxes its Boolean argument and returns
 * whatever the chosen Me method returns, unchanged.
 */
package ads.bridge;

import com.inmobi.media.Me;

import functions.Consumer;

// Passes a boolean argument to Me.a (kind 0) or Me.b (any other kind).
public final class BooleanFunctionAdapter implements Consumer {

    public final int kind;

    public final Me target;

    public BooleanFunctionAdapter(Me target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Object res;
        int n = this.kind;
        // The cast throws ClassCastException for a non-Boolean argument, and booleanValue() throws
        // NullPointerException on null.
        Boolean bool = (Boolean) obj;
        switch (n) {
            case 0:
                res = Me.a(target, bool.booleanValue());
                break;
            default:
                res = Me.b(target, bool.booleanValue());
                break;
        }
        return res;
    }
}
