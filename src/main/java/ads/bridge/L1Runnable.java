/*
 * Runs one of two no-argument static l1_2 methods on the captured owner.
 */
package ads.bridge;

public final class L1Runnable implements Runnable {
    public final int kind;
    public final com.inmobi.media.l1_2 target;

    public L1Runnable(com.inmobi.media.l1_2 owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        com.inmobi.media.l1_2 owner = this.target;
        // Kind 0 calls l1_2.c and any other kind calls l1_2.b, so the letters run opposite to the
        // kind numbers.
        switch (kind) {
            case 0:
                com.inmobi.media.l1_2.c(owner);
                return;
            default:
                com.inmobi.media.l1_2.b(owner);
                return;
        }
    }
}
