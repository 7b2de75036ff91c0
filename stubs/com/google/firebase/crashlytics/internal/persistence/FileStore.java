// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.persistence;

public class FileStore {
    public java.io.File c_3;
    public java.io.File e;
    public java.io.File f;
    public java.io.File g;
    public static java.util.List<java.io.File> f(java.io.File[] files) { return null; }
}
