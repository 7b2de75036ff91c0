// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb.model;

public class y {
    public static final class Companion { public static kotlinx.serialization.KSerializer<y> serializer() { return null; } }
}
