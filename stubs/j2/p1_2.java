// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public interface p1_2 {
    void p(o1_2 listener);
    void i(m_2 error);
    void onSeekProcessed();
    void onRenderedFirstFrame();
}
