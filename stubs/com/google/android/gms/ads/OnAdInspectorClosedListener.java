// Stand-in for the Google Mobile Ads SDK: told when the ad inspector closes (error null when it opened).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
