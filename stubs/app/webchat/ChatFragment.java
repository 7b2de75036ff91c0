// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package app.webchat;

public class ChatFragment {
    public android.webkit.WebView webView;
    public android.view.View contentView;
    public boolean keyboardOpen;
    public void onKeyboardVisibilityChanged(boolean open) {}
}
