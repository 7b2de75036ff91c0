// Compile-only stand-in for an R8-merged helper filed under the androidx.webkit package: only the members the code names, with empty bodies.
package androidx.webkit.internal;

public class b_2 implements java.util.concurrent.Callable<Object> {
    public b_2(Object target, int kind) {}
    public Object call() { return null; }
}
