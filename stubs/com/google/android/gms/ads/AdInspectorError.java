// Stand-in for the Google Mobile Ads SDK: an error of the ad inspector.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
