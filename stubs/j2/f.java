// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public interface f {
    g_2 fromBundle(android.os.Bundle bundle);
}
