// Compile-only stand-in for androidx.media3 (an AAR, not on Maven's class path): only the members the code names, with empty bodies.
package androidx.media3.datasource;

public class DataSpec {
    public final long position = 0L;
    public final long length = 0L;
}
