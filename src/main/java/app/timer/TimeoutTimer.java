/*
 * Runs a countdown whose ticks do nothing; when it expires it reports a timeout to the host's
 * reporter, if one is set, then finishes the host.
 */
package app.timer;

import android.os.CountDownTimer;

import l2.ProxyHost;

public final class TimeoutTimer extends CountDownTimer {
    public final ProxyHost host;

    public TimeoutTimer(ProxyHost proxyHost, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = proxyHost;
    }

    @Override
    public final void onFinish() {
        ProxyHost host = this.host;
        // The cast throws ClassCastException if the reporter is of another type.
        EventReporter eventReporter = (EventReporter) host.reporter;
        if (eventReporter != null) {
            eventReporter.onTimeout();
        }
        // Runs even when no reporter is set.
        host.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
