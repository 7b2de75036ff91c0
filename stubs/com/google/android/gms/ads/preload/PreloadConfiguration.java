// Stand-in for the Google Mobile Ads SDK: what to preload for an ad unit: how many ads, with which request.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdRequest;

public final class PreloadConfiguration {
    private final String adUnitId;
    private final int bufferSize;
    private final AdRequest adRequest;

    private PreloadConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        bufferSize = builder.bufferSize;
        adRequest = builder.adRequest;
    }

    public String getAdUnitId() { return adUnitId; }

    public int getBufferSize() { return bufferSize; }

    public AdRequest getAdRequest() { return adRequest; }

    public static final class Builder {
        private final String adUnitId;
        private int bufferSize = 1;
        private AdRequest adRequest = new AdRequest.Builder().build();

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public Builder setBufferSize(int bufferSize) { this.bufferSize = bufferSize; return this; }

        public Builder setAdRequest(AdRequest adRequest) { this.adRequest = adRequest; return this; }

        public PreloadConfiguration build() { return new PreloadConfiguration(this); }
    }
}
