/*
 * Contract for receiving a Provider through a single register call.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public interface ComponentRegistrar2 {
    void register(Provider provider);
}
