/*
 * Subscribes a filtering listener to measurement events and holds the sink it forwards to, plus
 * the set of event names allowed through.
 */
package app.analytics2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import app.bridge2.MultiBridge;

public final class EventRelay {
    public final MultiBridge sink;
    /**
     * Checked by FilteredEventListener on every event; names absent from this set are dropped.
     */
    public final HashSet allowedEvents;

    public EventRelay(AppMeasurementSdk sdk, MultiBridge sink) {
        this.sink = sink;
        sdk.registerOnMeasurementEventListener(new FilteredEventListener(this));
        this.allowedEvents = new HashSet();
    }
}
