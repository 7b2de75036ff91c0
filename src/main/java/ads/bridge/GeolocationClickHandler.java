/*
 * On a dialog button click, hands the WebView GeolocationPermissions.Callback, the captured
 * string, the dialog and the pressed button index to one of two static Th methods.
 */
package ads.bridge;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Th;

public final class GeolocationClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final GeolocationPermissions.Callback target;
    public final String argument;

    public GeolocationClickHandler(GeolocationPermissions.Callback callback, String str, int kind) {
        this.kind = kind;
        this.target = callback;
        this.argument = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        GeolocationPermissions.Callback callback = this.target;
        String str = this.argument;
        // Kind 0 goes to Th.a and any other kind to Th.b. The which value is forwarded unchanged,
        // so those methods receive Android's dialog button constant or list index.
        switch (kind) {
            case 0:
                Th.a(callback, str, dialogInterface, which);
                return;
            default:
                Th.b(callback, str, dialogInterface, which);
                return;
        }
    }
}
