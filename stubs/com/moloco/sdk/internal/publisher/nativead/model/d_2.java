// Stand-in for the Moloco SDK's native-ad video asset (obfuscated name): compile-only.
package com.moloco.sdk.internal.publisher.nativead.model;

public final class d_2 extends e {
    public final String vastTag;

    public d_2(int id, String vastTag, boolean required) {
        super(id, required);
        this.vastTag = vastTag;
    }
}
