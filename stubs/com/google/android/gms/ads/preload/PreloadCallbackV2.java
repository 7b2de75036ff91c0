// Stand-in for the Google Mobile Ads SDK: the preload callback the code extends.
package com.google.android.gms.ads.preload;

public abstract class PreloadCallbackV2 implements PreloadCallback {
}
