// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.publisher;

public class g0_2 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public kotlin.Unit invoke() { return kotlin.Unit.INSTANCE; }
}
