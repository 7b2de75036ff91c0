// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class ExecutionValue {
    public ExecutionValue(Object threads, Object exception, Object appExitInfo, Object signal, Object binaries) {}
}
