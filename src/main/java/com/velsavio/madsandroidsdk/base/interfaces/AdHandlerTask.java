/*
 * Defers a no-argument ABaseAdHandler operation as a Function0, with the int kind picking one of
 * six static calls when invoke runs.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

public final class AdHandlerTask implements Function0 {
    // selects which handler call this task runs
    public final int kind;
    public final ABaseAdHandler handler;

    public AdHandlerTask(ABaseAdHandler aBaseAdHandler, int i) {
        this.kind = i;
        this.handler = aBaseAdHandler;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 are matched explicitly; 5 and every value outside 0 to 4 run
        // destroyUnreadyAds, so an out-of-range kind also ends up there.
        switch (this.kind) {
            case 0:
                return ABaseAdHandler.releaseResources(this.handler);
            case 1:
                return ABaseAdHandler.loadAdUnits(this.handler);
            case 2:
                return ABaseAdHandler.finishLoadingSession(this.handler);
            case 3:
                return ABaseAdHandler.startLoadingSession(this.handler);
            case 4:
                return ABaseAdHandler.notifyLoadBlockedByShow(this.handler);
            default:
                return ABaseAdHandler.destroyUnreadyAds(this.handler);
        }
    }
}
