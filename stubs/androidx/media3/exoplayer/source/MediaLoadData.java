// Compile-only stand-in for media3 (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.media3.exoplayer.source;

public class MediaLoadData {
}
