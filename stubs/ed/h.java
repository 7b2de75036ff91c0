// Compile-only stand-in for SuperAwesome SDK internals: the conditions of a remote flag.
package ed;

public final class h {
    public h(g_2 placementIds, e lineItemIds, d_2 creativeIds, f percentage) {}
}
