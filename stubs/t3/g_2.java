// Compile-only stand-in for an unidentified library's internals: a field selection.
package t3;

public final class g_2 {
    public void a(g_2 selection) {}
}
