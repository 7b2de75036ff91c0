// Compile-only stand-in for the Moloco SDK: only the members the code names, with empty bodies.
package com.moloco.sdk.publisher;

public class MolocoSamplesKt {
    public static void f(String bidToken, MolocoAdError.ErrorType errorType) {}
}
