// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package com.google.firebase.datatransport;

import com.google.firebase.crashlytics.internal.common.t_2;

public class TransportRegistrar {
    public static Object a(t_2 container) { return null; }
    public static Object b(t_2 container) { return null; }
    public static Object c(t_2 container) { return null; }
}
