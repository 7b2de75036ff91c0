// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package localization;

public class TextProvider {
    public Object configStore;
    public String getQuantityText(int count, String key) { return null; }
}
