// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd;

public class StoredSession {
    public StoredSession(String sessionId, long startTimestamp, int eventCount, long lastEventTimestamp) {}
    public static final class Companion { public static kotlinx.serialization.KSerializer<StoredSession> serializer() { return null; } }
}
