// Compile-only stand-in for Unity Ads internals: only the members the code names, with empty bodies.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
