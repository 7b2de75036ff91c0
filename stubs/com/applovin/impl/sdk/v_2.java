// Compile-only stand-in for an R8-merged helper filed under the AppLovin package: only the members the code names, with empty bodies.
package com.applovin.impl.sdk;

public class v_2 implements Runnable {
    public v_2(Object target, Object event, Object eventData, boolean isFatal, int kind) {}
    public void run() {}
}
