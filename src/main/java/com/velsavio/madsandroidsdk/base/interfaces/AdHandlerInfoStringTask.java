/*
 * Packs a handler, an ad info and a string into a Function0 whose invoke calls one of five static
 * ABaseAdHandler methods, chosen by kind, and returns that method's result.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

public final class AdHandlerInfoStringTask implements Function0 {
    // selects which handler call this task runs
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;
    public final String text;

    /**
     * Nothing checks the range of i; a value no case matches selects the default branch in invoke.
     */
    public AdHandlerInfoStringTask(ABaseAdHandler aBaseAdHandler, MediationAdInfo mediationAdInfo, String str, int i) {
        this.kind = i;
        this.handler = aBaseAdHandler;
        this.info = mediationAdInfo;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 select the first four calls; 4 and any other value, including negative
        // ones, fall through to notifyAdDismissed.
        switch (this.kind) {
            case 0:
                return ABaseAdHandler.notifyAdShown(this.handler, this.info, this.text);
            case 1:
                return ABaseAdHandler.onLoadSessionFailure(this.handler, this.info, this.text);
            case 2:
                return ABaseAdHandler.notifyAdClicked(this.handler, this.info, this.text);
            case 3:
                return ABaseAdHandler.notifyAdLoadFailed(this.handler, this.info, this.text);
            default:
                return ABaseAdHandler.notifyAdDismissed(this.handler, this.info, this.text);
        }
    }
}
