/*
 * Three small three-argument functions live in one class, and kind picks which one runs. Kind 0
 * reads the status of the third argument and tests for a 5xx code. Kind 1 forwards all three
 * arguments to another routine. Any other kind builds a VIEW intent that opens a store listing.
 */
package app.http;

import android.content.Intent;
import android.net.Uri;

import app.functions.TriFunction;
import app.response.ResponseData;

import com.unity3d.mediation.LevelPlay;

public final class MixedTriFunction implements TriFunction {
    /**
     * Fixed at construction. 0 is the server-error check, 1 is the forwarding call, and any other
     * value is the intent builder.
     */
    public final int kind;

    public MixedTriFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ResponseData response = (ResponseData) obj3;
                int statusCode = response.status().value;
                // The range is half-open, so 500 and 599 give true, while 404 and 600 give false.
                return 500 <= statusCode && statusCode < 600;
            case 1:
                return com.ironsource.mediationsdk.s_2.b((LevelPlay.AdFormat) obj, (Integer) obj2, (String) obj3);
            default:
                String string = (String) obj;
                String str = (String) obj2;
                String code = (String) obj3;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage("com.android.vending");
                // The first argument is the listing id and is appended to a fixed URL prefix.
                String str2 = "https://play.google.com/d?id=".concat(string);
                // The referrer parameter is added only when the second argument is non-null: id
                // "x" with referrer "r" gives prefix + "x&referrer=r", and with null referrer
                // gives prefix + "x".
                String referralQuery = str != null ? str2 + "&referrer=" + str : str2;
                // The intent is pinned to the com.android.vending package, so only that app can
                // handle it.
                intent.setData(Uri.parse(referralQuery));
                intent.putExtra("overlay", true);
                // The third argument is carried as the callerId extra.
                intent.putExtra("callerId", code);
                return intent;
        }
    }
}
