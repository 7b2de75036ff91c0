/*
 * Holds the resume state for AdMobRewardedVideo.loadPreloadedAd. When resumed, it saves the
 * result, marks suspendState, and calls that function again with itself.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AdMobRewardedVideo owner;
    public Object suspendResult;
    public int suspendState;

    public SuspendContinuation(AdMobRewardedVideo adMobRewardedVideo, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = adMobRewardedVideo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a
        // state of 1 becomes 0x80000001.
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.loadPreloadedAd(this);
    }
}
