// Compile-only stand-in for media3 (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    class EventDispatcher { public static void h(EventDispatcher dispatcher, androidx.media3.common.Format format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {} }
}
