// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd;

public class IlrdEventsRepository {
    public Store keyValueStore;
    public static class Store { public Object putString(String key, String value, kotlin.coroutines.Continuation<?> completion) { return null; } }
}
