// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.publisher;

public class a_2 implements h1_2 {
    public a_2(Object listener, Object publisherDH, Object showHandler, Object cacheListener, Object lifecycleListener, Object go, Object to, Object formatType, Object recorder, Object bridge, Object clickListener) {}
    public void a() {}
    public void d(com.moloco.sdk.publisher.MolocoAd ad, String message) {}
    public void onAdHidden(com.moloco.sdk.publisher.MolocoAd ad) {}
    public void onAdClicked(com.moloco.sdk.publisher.MolocoAd ad) {}
}
