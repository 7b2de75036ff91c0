package ads.bridge;

import com.inmobi.media.Ca;

// Passes the captured flag and text to Ca.a (kind 0) or Ca.b (any other kind).

public final class BooleanStringRunnable implements Runnable {

    /**
     * 0 calls Ca.a and any other value Ca.b; both get the flag and text captured at construction.
     */
    public final int kind;

    public final Ca ca;

    public final boolean flag;

    public final String text;

    public BooleanStringRunnable(Ca ca, boolean z, String str, int n) {
        this.kind = n;
        this.ca = ca;
        this.flag = z;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ca.a(this.ca, this.flag, this.text);
                return;
            default:
                Ca.b(this.ca, this.flag, this.text);
                return;
        }
    }
}
