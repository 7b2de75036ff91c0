// Compile-only stand-in for Vungle SDK internals: only the member the code names, with an empty body.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static Object b(UnclosedAdDetector detector) { return null; }
}
