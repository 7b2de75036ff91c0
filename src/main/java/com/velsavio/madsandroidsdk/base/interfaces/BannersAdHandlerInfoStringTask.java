/*
 * Defers one of three ABaseBannersAdHandler calls that take an ad info and a string, packed as a
 * Function0; kind chooses the call, and invoke returns its result.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

public final class BannersAdHandlerInfoStringTask implements Function0 {
    // selects which handler call this task runs
    public final int kind;
    public final ABaseBannersAdHandler handler;
    public final MediationAdInfo info;
    public final String text;

    /**
     * No range check is made on i; invoke treats every value other than 0 and 1 the same way.
     */
    public BannersAdHandlerInfoStringTask(ABaseBannersAdHandler aBaseBannersAdHandler, MediationAdInfo mediationAdInfo, String str, int i) {
        this.kind = i;
        this.handler = aBaseBannersAdHandler;
        this.info = mediationAdInfo;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs notifyAdLoadFailed and 1 runs notifyAdCollapsed; 2 and any other value run
        // notifyAdExpanded.
        switch (this.kind) {
            case 0:
                return ABaseBannersAdHandler.notifyAdLoadFailed(this.handler, this.info, this.text);
            case 1:
                return ABaseBannersAdHandler.notifyAdCollapsed(this.handler, this.info, this.text);
            default:
                return ABaseBannersAdHandler.notifyAdExpanded(this.handler, this.info, this.text);
        }
    }
}
