/*
 * Zero-argument function that reads a Boolean state flow's current value once and invokes the
 * wrapped action only if that value is true. It returns Unit either way.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Runs the action only while the state flow holds true.
public final class ConditionalAction implements Function0 {
    public final int variant;
    public final MutableStateFlow visible;
    public final Function0 action;

    public ConditionalAction(MutableStateFlow visible, Function0 action, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        MutableStateFlow visible = this.visible;
        // All four variant branches run the same check, so the variant number does not change
        // behavior.
        switch (variant) {
            case 0:
                // The value is cast to Boolean and unboxed, so a null value throws
                // NullPointerException. There is no waiting for the flow to turn true.
                if ((Boolean) visible.getValue()) {
                    action.invoke();
                }
                return unit;
            case 1:
                if ((Boolean) visible.getValue()) {
                    action.invoke();
                }
                return unit;
            case 2:
                if ((Boolean) visible.getValue()) {
                    action.invoke();
                }
                return unit;
            default:
                {
                    if ((Boolean) visible.getValue()) {
                        action.invoke();
                    }
                    return unit;
                }
        }
    }
}
