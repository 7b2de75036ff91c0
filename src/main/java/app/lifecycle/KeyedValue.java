/*
 * Immutable pairing of a string key with a Payload; neither value is checked for null.
 */
package app.lifecycle;

import app.data.Payload;

public final class KeyedValue {
    public final Payload value;
    public final String key;

    public KeyedValue(String key, Payload value) {
        this.key = key;
        this.value = value;
    }
}
