/*
 * Runnable that passes a stored listener and throwable to one of two static h methods, chosen by
 * type. Type 0 selects InterstitialAd$Companion$load$1.h, and any other value selects
 * RewardedAd$Companion$load$1.h.
 */
package com.unity3d.ads;

public final class a_2 implements Runnable {
    public final int a;
    public final LoadListener b;
    public final Throwable c;

    public a_2(LoadListener loadListener, Throwable loadException, int type) {
        this.a = type;
        this.b = loadListener;
        this.c = loadException;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                InterstitialAd$Companion$load$1.h(this.b, this.c);
                return;
            default:
                RewardedAd$Companion$load$1.h(this.b, this.c);
                return;
        }
    }
}
