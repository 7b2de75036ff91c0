// Compile-only stand-in for WorkManager internals (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.work.impl;

public class WorkerWrapper {
}
