// Compile-only stand-in for coil internals: DefaultRequestOptions.
package s;

public final class c {}
