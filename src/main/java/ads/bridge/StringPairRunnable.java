/*
 * Captures a Ca instance and two strings so that one of six static Ca calls can run later as a
 * Runnable. Every branch passes the strings in the same order, first then second; only the chosen
 * method differs.
 */
package ads.bridge;

import com.inmobi.media.Ca;

// Passes the two captured strings to one of the static Ca actions,
// selected by kind.

public final class StringPairRunnable implements Runnable {

    public final int kind;

    public final Ca ca;

    public final String first;

    public final String second;

    /**
     * The kind is the last parameter, after the two strings; swapping str and str2 reverses the
     * argument order that every Ca method receives.
     */
    public StringPairRunnable(Ca ca, String str, String str2, int n) {
        this.kind = n;
        this.ca = ca;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 pick Ca.e, c, f, b and a, in that order, and any other value picks Ca.d.
        // The locals in each case only copy the fields and do not change what is passed.
        switch (kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                Ca.e(ca, first, second);
                return;
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                Ca.c(ca, first, second);
                return;
            }
            case 2: {
                String first = this.first;
                String second = this.second;
                Ca.f(ca, first, second);
                return;
            }
            case 3: {
                String first = this.first;
                String second = this.second;
                Ca.b(ca, first, second);
                return;
            }
            case 4: {
                String first = this.first;
                String second = this.second;
                Ca.a(ca, first, second);
                return;
            }
            default: {
                String first = this.first;
                String second = this.second;
                Ca.d(ca, first, second);
                return;
            }
        }
    }
}
