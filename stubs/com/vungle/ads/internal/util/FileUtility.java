// Compile-only stand-in for Vungle SDK internals: only the members the code names, with empty bodies.
package com.vungle.ads.internal.util;

public class FileUtility {
    public interface ObjectInputStreamProvider {
        java.io.ObjectInputStream provideObjectInputStream(java.io.InputStream inputStream) throws java.io.IOException;
    }

    public static java.io.ObjectInputStream a(java.io.InputStream inputStream) { return null; }
}
