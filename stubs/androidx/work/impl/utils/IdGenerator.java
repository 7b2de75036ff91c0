// Compile-only stand-in for WorkManager internals (an AAR): only the member the code names, with an empty body.
package androidx.work.impl.utils;

public class IdGenerator {
    public static Integer b(IdGenerator generator) { return null; }
}
