package ads.bridge;

import com.inmobi.media.sa_2;

// Runs one of the static sa_2 actions on the captured instance, selected by kind.

public final class SdkActionRunnable implements Runnable {

    /**
     * 0 runs sa_2.a and 1 runs sa_2.b; any other value, including a negative one, runs sa_2.c.
     */
    public final int kind;

    public final sa_2 sdk;

    public SdkActionRunnable(sa_2 sdk, int n) {
        this.kind = n;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                sa_2.a(this.sdk);
                return;
            case 1:
                sa_2.b(this.sdk);
                return;
            default:
                sa_2.c(this.sdk);
                return;
        }
    }
}
