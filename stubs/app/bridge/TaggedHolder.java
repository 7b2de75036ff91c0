// Compile-only stand-in for an R8-merged holder of Moloco internals (the MRAID bridge of a template web view): only the members the code names, with empty bodies.
package app.bridge;

public class TaggedHolder {
    public final Object target;
    public final int kind;
    public TaggedHolder(Object target, int kind) { this.target = target; this.kind = kind; }
    public void runScript(String script) {}
    public void sendMraidSizeUpdate(Object size) {}
}
