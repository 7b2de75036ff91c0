/*
 * Infers soft keyboard visibility on each global layout pass of the chat fragment's content view
 * and calls the fragment's change handler only when the inferred state differs from the fragment's
 * stored flag, which it then updates.
 */
package app.webchat;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatFragment chatFragment;

    public KeyboardVisibilityListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ChatFragment chatFragment = this.chatFragment;
        // Layout passes that arrive while the fragment has no content view are ignored and leave
        // the stored flag unchanged.
        if (chatFragment.contentView == null) {
            return;
        }
        Rect rect = new Rect();
        chatFragment.contentView.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 with a visible frame bottom of 1400 leaves 600 px hidden,
        // which is above 300, so the keyboard counts as open.
        int height = chatFragment.contentView.getRootView().getHeight();
        // The keyboard counts as shown when it hides more than 15% of the root view
        boolean z5 = ((double) (height - rect.bottom)) > ((double) height) * 0.15d;
        if (z5 != chatFragment.keyboardOpen) {
            chatFragment.onKeyboardVisibilityChanged(z5);
        }
        // The flag is written after the handler runs, so during the callback keyboardOpen still
        // holds the previous state.
        chatFragment.keyboardOpen = z5;
    }
}
