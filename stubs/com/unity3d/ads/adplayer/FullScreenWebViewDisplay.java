// Compile-only stand-in for Unity Ads internals: only the members the code names, with empty bodies.
package com.unity3d.ads.adplayer;

public class FullScreenWebViewDisplay {
    public static void d(androidx.activity.result.ActivityResult result) {}
}
