/*
 * Wraps one of two deferred ABaseAdHandler calls as a Kotlin Function0, so the call can be passed
 * around and run later through invoke. The constructor overload that is used fixes kind, and
 * invoke casts payload back to the type that overload stored.
 */
package com.velsavio.madsandroidsdk.base.interfaces;

import com.velsavio.madsandroidsdk.base.ImpressionData;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.jvm.functions.Function0;

public final class AdHandlerImpressionTask implements Function0 {
    // 0: payload is a String, 1: payload is an ImpressionData
    public final int kind;
    public final ABaseAdHandler handler;
    public final MediationAdInfo info;
    public final Object payload;
    public final String text;

    /**
     * The first string goes to text and the second to payload, so invoke hands them to
     * notifyAdShowFailed in the same order they were passed here.
     */
    public AdHandlerImpressionTask(ABaseAdHandler aBaseAdHandler, MediationAdInfo mediationAdInfo, String str, String str2) {
        this.kind = 0;
        this.handler = aBaseAdHandler;
        this.info = mediationAdInfo;
        this.text = str;
        this.payload = str2;
    }

    public AdHandlerImpressionTask(ABaseAdHandler aBaseAdHandler, MediationAdInfo mediationAdInfo, ImpressionData impressionData, String str) {
        this.kind = 1;
        this.handler = aBaseAdHandler;
        this.info = mediationAdInfo;
        this.payload = impressionData;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ABaseAdHandler.notifyAdShowFailed(this.handler, this.info, this.text, (String) this.payload);
            default:
                return ABaseAdHandler.notifyAdImpression(this.handler, this.info, (ImpressionData) this.payload, this.text);
        }
    }
}
