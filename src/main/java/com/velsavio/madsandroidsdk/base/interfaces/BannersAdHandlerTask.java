/*
 * Defers one of two no-argument ABaseBannersAdHandler calls as a Function0, chosen by kind when
 * invoke runs.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import kotlin.jvm.functions.Function0;

public final class BannersAdHandlerTask implements Function0 {
    // selects which handler call this task runs
    public final int kind;
    public final ABaseBannersAdHandler handler;

    public BannersAdHandlerTask(ABaseBannersAdHandler aBaseBannersAdHandler, int i) {
        this.kind = i;
        this.handler = aBaseBannersAdHandler;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs destroyBanner; every other value runs notifyLoadFailedNoAdUnit.
        switch (this.kind) {
            case 0:
                return ABaseBannersAdHandler.destroyBanner(this.handler);
            default:
                return ABaseBannersAdHandler.notifyLoadFailedNoAdUnit(this.handler);
        }
    }
}
