/*
 * Holds a handler and an ad info as a Function0 so that one of two ABaseAdHandler calls can run
 * later; invoke returns the result of that call.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

public final class AdHandlerMediationInfoTask implements Function0 {
    // selects which handler call this task runs
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;

    public AdHandlerMediationInfoTask(ABaseAdHandler aBaseAdHandler, MediationAdInfo mediationAdInfo, int i) {
        this.kind = i;
        this.handler = aBaseAdHandler;
        this.info = mediationAdInfo;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches notifyAdLoaded; any other value, not just 1, runs onSessionAdLoaded.
        switch (this.kind) {
            case 0:
                return ABaseAdHandler.notifyAdLoaded(this.handler, this.info);
            default:
                return ABaseAdHandler.onSessionAdLoaded(this.handler, this.info);
        }
    }
}
