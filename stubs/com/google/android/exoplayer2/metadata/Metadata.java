// Compile-only stand-in for ExoPlayer internals: decoded metadata entries.
package com.google.android.exoplayer2.metadata;

public final class Metadata implements android.os.Parcelable {
    public final Object[] a = new Object[0];

    public int describeContents() { return 0; }
    public void writeToParcel(android.os.Parcel dest, int flags) {}
}
