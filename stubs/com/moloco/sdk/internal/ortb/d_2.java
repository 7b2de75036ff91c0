// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb;

public class d_2 {
    public kotlinx.serialization.json.Json a;
}
