// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.common;

public class g_2 {
    public static void b(java.io.Closeable closeable, String message) {}
}
