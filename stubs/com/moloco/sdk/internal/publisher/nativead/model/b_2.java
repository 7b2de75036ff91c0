// Stand-in for the Moloco SDK's native-ad image asset (obfuscated name): compile-only.
package com.moloco.sdk.internal.publisher.nativead.model;

public final class b_2 extends e {
    public final String url;

    public b_2(int id, String url, boolean required) {
        super(id, required);
        this.url = url;
    }
}
