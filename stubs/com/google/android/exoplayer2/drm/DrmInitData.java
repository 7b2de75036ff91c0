// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package com.google.android.exoplayer2.drm;

public final class DrmInitData implements android.os.Parcelable {
    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
}
