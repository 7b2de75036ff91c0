/*
 * Defers one of two ABaseAdHandler calls that take a mediation ad, packed as a Function0 so it can
 * run later; kind selects which call runs.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

public final class AdHandlerMediationAdTask implements Function0 {
    // selects which handler call this task runs
    public final int kind;
    public final ABaseAdHandler handler;
    public final ABaseMediationAd ad;

    public AdHandlerMediationAdTask(ABaseAdHandler aBaseAdHandler, ABaseMediationAd aBaseMediationAd, int i) {
        this.kind = i;
        this.handler = aBaseAdHandler;
        this.ad = aBaseMediationAd;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects notifyAdLoadedFromBest; every other value selects notifyAdLoadedFromAd.
        switch (this.kind) {
            case 0:
                return ABaseAdHandler.notifyAdLoadedFromBest(this.handler, this.ad);
            default:
                return ABaseAdHandler.notifyAdLoadedFromAd(this.handler, this.ad);
        }
    }
}
