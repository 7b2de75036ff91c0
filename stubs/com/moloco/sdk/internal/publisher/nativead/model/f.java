// Stand-in for the Moloco SDK's native-ad event tracker (obfuscated name): compile-only.
package com.moloco.sdk.internal.publisher.nativead.model;

public final class f {
    public final int event;
    public final int method;
    public final String url;

    public f(int event, int method, String url) {
        this.event = event;
        this.method = method;
        this.url = url;
    }
}
