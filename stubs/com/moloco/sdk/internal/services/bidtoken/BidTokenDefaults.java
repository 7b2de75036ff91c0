// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.services.bidtoken;

public class BidTokenDefaults {
    public static Object config;
}
