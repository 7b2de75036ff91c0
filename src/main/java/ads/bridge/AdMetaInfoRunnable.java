/*
 * Stores an e2_2 owner and an AdMetaInfo so that a static e2_2 method can be called later through
 * Runnable.run. The kind number given at construction picks which of the two methods runs.
 */
package ads.bridge;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaInfoRunnable implements Runnable {
    public final int kind;
    public final com.inmobi.media.e2_2 target;
    public final AdMetaInfo argument;

    public AdMetaInfoRunnable(com.inmobi.media.e2_2 owner, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.target = owner;
        this.argument = adMetaInfo;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        com.inmobi.media.e2_2 owner = this.target;
        AdMetaInfo adMetaInfo = this.argument;
        // Kind 0 calls e2_2.a, and every other kind, negative values included, falls through to
        // e2_2.b.
        switch (kind) {
            case 0:
                com.inmobi.media.e2_2.a(owner, adMetaInfo);
                return;
            default:
                com.inmobi.media.e2_2.b(owner, adMetaInfo);
                return;
        }
    }
}
