// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd;

public class SessionTracker {
    public int eventCount;
    public long lastEventTimestamp;
    public String sessionId() { return null; }
    public long startTimestamp() { return 0; }
}
