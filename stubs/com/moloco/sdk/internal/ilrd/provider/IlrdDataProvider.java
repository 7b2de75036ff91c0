// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ilrd.provider;

public class IlrdDataProvider {
    public kotlinx.coroutines.flow.MutableSharedFlow<Object> dataFlow;
}
