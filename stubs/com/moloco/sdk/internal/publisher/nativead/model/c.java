// Stand-in for the Moloco SDK's native-ad title asset (obfuscated name): compile-only.
package com.moloco.sdk.internal.publisher.nativead.model;

public final class c extends e {
    public final String text;

    public c(int id, String text, boolean required) {
        super(id, required);
        this.text = text;
    }
}
