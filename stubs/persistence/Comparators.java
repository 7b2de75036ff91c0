// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package persistence;

public class Comparators implements java.util.Comparator<Object> {
    public Comparators(int kind) {}
    public int compare(Object a, Object b) { return 0; }
}
