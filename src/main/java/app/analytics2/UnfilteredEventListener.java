/*
 * Forwards every measurement event with a non-null origin, minus excluded names, to the relay's
 * sink with its name, timestamp and parameters.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class UnfilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final UnfilteredEventRelay relay;

    public UnfilteredEventListener(UnfilteredEventRelay relay) {
        this.relay = relay;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Events with a null origin are skipped even if their name is not excluded.
        if (origin != null && !EventReporter.excludedEvents.contains(name)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", params);
            // Code 3 tells the sink this bundle carries full event data.
            relay.sink.onAnalyticsEvent(3, bundle);
        }
    }
}
