// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class ProcessDetailsValue {
    public int importance;
}
