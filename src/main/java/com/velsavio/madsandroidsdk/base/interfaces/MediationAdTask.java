/*
 * Defers one of three ABaseMediationAd calls as a Function0 so it can be queued and run later;
 * invoke returns whatever the chosen call returns.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

public final class MediationAdTask implements Function0 {
    // selects which ad call this task runs
    public final int kind;
    public final ABaseMediationAd ad;

    public MediationAdTask(ABaseMediationAd aBaseMediationAd, int i) {
        this.kind = i;
        this.ad = aBaseMediationAd;
    }

    @Override
    public final Object invoke() {
        // The case numbers do not follow the method names: 1 runs thirdDeferredAction, and 2 or
        // any other value runs secondDeferredAction.
        switch (this.kind) {
            case 0:
                return ABaseMediationAd.firstDeferredAction(this.ad);
            case 1:
                return ABaseMediationAd.thirdDeferredAction(this.ad);
            default:
                return ABaseMediationAd.secondDeferredAction(this.ad);
        }
    }
}
