// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class m_2 extends RuntimeException {
    public m_2(int type, Throwable cause, int errorCode) { super(cause); }
}
