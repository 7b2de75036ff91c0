// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.services.init;

public class n_2 {
    public void a(String appKey, com.moloco.sdk.publisher.MediationInfo mediationInfo, com.moloco.sdk.acm.recorder.b_2 recorder, boolean async) {}
}
