// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.publisher;

public interface h1_2 {
    void a();
    void d(com.moloco.sdk.publisher.MolocoAd ad, String message);
    void onAdHidden(com.moloco.sdk.publisher.MolocoAd ad);
    void onAdClicked(com.moloco.sdk.publisher.MolocoAd ad);
}
