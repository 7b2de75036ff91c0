// Compile-only stand-in for an R8-merged helper filed under the Unity Ads adapter package (the ordinal of an unboxed enum): default return.
package com.google.ads.mediation.unity;

public class f {
    public static int b(int value) { return 0; }
}
