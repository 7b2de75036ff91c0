/*
 * Routes lifecycle events to one of two targets chosen by kind. Kind 0 hands the owner and event
 * to SavedStateRegistry.a. Every other kind treats target as a ProducerScope and passes a Boolean
 * to its i method.
 */
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                SavedStateRegistry.a((SavedStateRegistry) target, lifecycleOwner, event);
                return;
            default:
                // For any non-zero kind, target must be a ProducerScope, or the cast throws
                // ClassCastException on the first event.
                SendChannel producerScope = (ProducerScope) target;
                // ON_PAUSE passes Boolean.FALSE and ON_RESUME passes Boolean.TRUE. Every other
                // event, such as ON_START or ON_DESTROY, returns without touching the scope.
                switch (event) {
                    case ON_PAUSE:
                        producerScope.i(Boolean.FALSE);
                        return;
                    case ON_RESUME:
                        producerScope.i(Boolean.TRUE);
                        return;
                    default:
                        return;
                }
        }
    }
}
