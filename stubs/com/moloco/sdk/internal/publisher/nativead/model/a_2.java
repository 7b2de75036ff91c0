// Stand-in for the Moloco SDK's native-ad data asset (obfuscated name): compile-only.
package com.moloco.sdk.internal.publisher.nativead.model;

public final class a_2 extends e {
    public final String value;

    public a_2(int id, String value, boolean required) {
        super(id, required);
        this.value = value;
    }
}
