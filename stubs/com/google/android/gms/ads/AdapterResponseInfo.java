// Stand-in for the Google Mobile Ads SDK: the adapter that filled a request.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() { return adSourceId; }
}
