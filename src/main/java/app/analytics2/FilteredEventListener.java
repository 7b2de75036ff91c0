/*
 * Forwards only allowlisted measurement events to the relay's sink as a bundle with one "events"
 * entry.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;

import app.common.Logger2;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventRelay relay;

    public FilteredEventListener(EventRelay relay) {
        this.relay = relay;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        EventRelay relay = this.relay;
        // Filtering by exact name happens before any bundle is built, so rejected events cost only
        // a set lookup.
        if (!relay.allowedEvents.contains(name)) return;

        Bundle bundle = new Bundle();
        Logger2 logger = EventReporter.excludedEvents;
        // If this lookup returns null, the raw event name is sent instead.
        String mappedName = zzjm.zza(name);
        bundle.putString("events", mappedName != null ? mappedName : name);
        // Code 2 marks filtered events; the unfiltered path uses 3.
        relay.sink.onAnalyticsEvent(2, bundle);
    }
}
