/*
 * Continuation object for AdMobInterstitialAd.loadPreloadedAd. It holds the resumed value and a
 * label, and re-enters that method with itself when resumed.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd owner;

    public LoadContinuation(com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit (Integer.MIN_VALUE) marks this as a resumption, so loadPreloadedAd
        // continues from its saved label instead of starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadPreloadedAd(this);
    }
}
