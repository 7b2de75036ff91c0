// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk;

public class j2_2 {
    public byte[] toByteArray() { return null; }
}
