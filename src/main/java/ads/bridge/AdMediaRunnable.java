/*
 * Wraps one a2_2 instance and an int code fixed at construction, so a call on that instance can be
 * handed around and run later as a plain Runnable. The code is read only when run() executes, and
 * each run makes exactly one static call.
 */
package ads.bridge;

// Runs one of the static a2_2 actions on the captured instance, selected by kind.

public final class AdMediaRunnable implements Runnable {

    public final int kind;

    public final com.inmobi.media.a2_2 adMedia;

    public AdMediaRunnable(com.inmobi.media.a2_2 adMedia, int n) {
        this.kind = n;
        this.adMedia = adMedia;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.a2_2.a(this.adMedia);
                return;
            case 1:
                com.inmobi.media.a2_2.f(this.adMedia);
                return;
            case 2:
                com.inmobi.media.a2_2.d(this.adMedia);
                return;
            case 3:
                com.inmobi.media.a2_2.c(this.adMedia);
                return;
            // Any value other than 0 to 3, negative numbers included, lands here and calls a2_2.b.
            default:
                com.inmobi.media.a2_2.b(this.adMedia);
                return;
        }
    }
}
