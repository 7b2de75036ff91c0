// Stand-in for a Moloco SDK native-ad asset (obfuscated name): compile-only.
package com.moloco.sdk.internal.publisher.nativead.model;

public abstract class e {
    public final int id;
    public final boolean required;

    e(int id, boolean required) {
        this.id = id;
        this.required = required;
    }
}
