/*
 * Starts the monitor with 500 and 50, advances the shadow clock a second without running the main
 * looper, then waits in real time for the monitor's thread to report.
 */
package com.renvolix.corenative;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnrMonitorHelperTest {
    @Test
    public void reportsAStalledMainThreadOnce() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        AnrMonitorHelper monitor = new AnrMonitorHelper();
        monitor.StartMonitor(new AnrMonitorHelper.AnrListener() {
            public void OnAnrIntercepted(long elapsed) { events.add("anr"); }
            public void OnStopped() { events.add("stopped"); }
        }, 500, 50);

        // The main looper is not run, so its heartbeat stays stale while the time passes.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Polls every 20 ms for up to 100 rounds, about two seconds, until the first event
        // arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The extra 300 ms gives a repeated report time to arrive, so the assertion shows the
        // stall is reported once.
        Thread.sleep(300);
        monitor.StopMonitor();

        assertEquals(List.of("anr", "stopped"), events);
    }
}
