// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.acm.http;

public class d_2 {
    public d_2(java.util.List<?> countEvents, java.util.List<?> timerEvents) {}
}
