// Compile-only stand-in for coil internals: ImageLoaderOptions.
package w;

public final class i_2 {}
