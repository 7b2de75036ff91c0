// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package container;

public class AdContainerFactory {
    public static android.widget.FrameLayout wrapWebViewInLayout(android.content.Context context, android.view.View view) { return null; }
}
