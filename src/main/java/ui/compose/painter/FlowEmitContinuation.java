/*
 * Continuation frame with the same shape as FlowCollectContinuation: on resume it saves the value,
 * flags the label and re-enters collector.emit with null and itself.
 */
package ui.compose.painter;

import app.coroutines.Continuation;

import app.coroutines.impl.SuspendContinuation;

public final class FlowEmitContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2 collector;

    public FlowEmitContinuation(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the state number in the low bits stays as emit left it.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
