// Compile-only stand-in for Moloco SDK internals (an R8-merged lambda): only the members the code names, with empty bodies.
package com.moloco.sdk.service_locator;

public class SharedLambda implements kotlin.jvm.functions.Function0<Object> {
    public SharedLambda(int kind) {}
    public Object invoke() { return null; }
}
