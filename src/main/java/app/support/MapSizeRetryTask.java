/*
 * Polls a map until it holds the expected number of entries, then hands it to the callback,
 * rechecking once per second and giving up after a fixed number of retries.
 */
package app.support;

import java.util.HashMap;

import app.multi.VariantHolder;
import app.tasks.StringUtils;
import app.callback.ResultCallback;

public final class MapSizeRetryTask implements Runnable {
    public final VariantHolder executor;
    /**
     * Counts down by one on each reschedule; at 0 the map is delivered whatever its size.
     */
    public final int retriesLeft;
    public final int expectedSize;
    public final HashMap map;
    public final ResultCallback callback;

    public MapSizeRetryTask(VariantHolder executor, int retriesLeft, int expectedSize, HashMap map, ResultCallback callback) {
        this.executor = executor;
        this.retriesLeft = retriesLeft;
        this.expectedSize = expectedSize;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int retriesLeft = this.retriesLeft;
        HashMap map = this.map;
        ResultCallback callback = this.callback;
        // Deliver once the map is complete or retries are exhausted; otherwise check again in a second
        if (retriesLeft == 0 || this.expectedSize == map.size()) {
            callback.onResult(map);
        } else {
            // Each retry is a new task with the same map, so entries added meanwhile are seen.
            StringUtils.runDelayed(1000L, new MapSizeRetryTask(executor, retriesLeft - 1, expectedSize, map, callback));
        }
    }
}
