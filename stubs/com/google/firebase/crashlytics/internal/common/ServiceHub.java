// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package com.google.firebase.crashlytics.internal.common;

public class ServiceHub implements Runnable {
    public ServiceHub(int kind, Object target, Object arg) {}
    public void run() {}
}
