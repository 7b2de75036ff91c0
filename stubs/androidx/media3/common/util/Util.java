// Compile-only stand-in for media3 (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.media3.common.util;

public class Util {
    public static void c(com.google.common.util.concurrent.ListenableFuture<?> future, com.google.common.util.concurrent.SettableFuture<?> output, com.google.common.util.concurrent.AsyncFunction<?, ?> transform) {}
    public static void a(com.google.common.util.concurrent.SettableFuture<?> output, Runnable runnable, Object successValue) {}
}
