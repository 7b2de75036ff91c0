/*
 * Registers an UnfilteredEventListener at construction, so events begin flowing to the sink
 * immediately.
 */
package app.analytics2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.bridge2.MultiBridge;

public final class UnfilteredEventRelay {
    public final MultiBridge sink;

    public UnfilteredEventRelay(AppMeasurementSdk sdk, MultiBridge sink) {
        this.sink = sink;
        sdk.registerOnMeasurementEventListener(new UnfilteredEventListener(this));
    }
}
