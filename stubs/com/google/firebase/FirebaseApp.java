// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package com.google.firebase;

public class FirebaseApp {
    public static FirebaseApp getInstance() { return null; }
    public Object get(Class<?> type) { return null; }
}
