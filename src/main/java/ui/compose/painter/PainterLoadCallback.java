/*
 * Connects drawable loading to a StateHolder. Each loaded drawable is converted to a Painter and
 * published as a new PainterState. collectPainter hands the holder's state flow, wrapped, to
 * FlowKt.o with the caller's continuation.
 */
package ui.compose.painter;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.painter.Painter;

import app.image.ResolveContinuation;

import app.size.PainterCallback;

import app.target.DrawableCallback;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PainterLoadCallback implements DrawableCallback, PainterCallback {
    public final StateHolder state;

    public PainterLoadCallback(StateHolder imgState) {
        this.state = imgState;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        Painter painter;
        StateHolder imgState = this.state;
        // A null drawable still publishes a PainterState, one holding a null painter.
        if (drawable != null) {
            painter = imgState.toPainter(drawable);
        } else {
            painter = null;
        }
        imgState.setState(new PainterState(painter));
    }

    @Override
    public Object collectPainter(ResolveContinuation continuation) {
        MutableStateFlow flow = this.state.stateFlow;
        // The flow is wrapped in an o_2 built with 5 before being passed on with the continuation.
        return FlowKt.o(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2(flow, 5), continuation);
    }
}
