/*
 * Forwards each native dialog button click to one of three static Th methods, passing the WebView
 * JsResult, the dialog and the button index.
 */
package ads.bridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Th;

public final class JsResultClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult target;

    public JsResultClickHandler(JsResult jsResult, int kind) {
        this.kind = kind;
        this.target = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        JsResult jsResult = this.target;
        // Kind 0 calls Th.a, kind 1 calls Th.b and any other kind calls Th.c. Because they take a
        // JsResult, these resolve to different Th overloads than the geolocation handler's.
        switch (kind) {
            case 0:
                Th.a(jsResult, dialogInterface, which);
                return;
            case 1:
                Th.b(jsResult, dialogInterface, which);
                return;
            default:
                Th.c(jsResult, dialogInterface, which);
                return;
        }
    }
}
