/*
 * Keeps event attributes in an insertion-ordered LinkedHashMap. One constructor starts with an
 * empty map, and the other copies another EventParams' map into a new one.
 */
package com.velsavio.madsandroidsdk.events;

import java.util.LinkedHashMap;

public final class EventParams {
    public final LinkedHashMap<Object, Object> attributes;

    /**
     * Both switch branches create an empty map, so the value of i does not change the result.
     */
    public EventParams(int i) {
        switch (i) {
            case 1:
                this.attributes = new LinkedHashMap();
                break;
            default:
                this.attributes = new LinkedHashMap();
                break;
        }
    }

    public EventParams(EventParams attributeStore) {
        this.attributes = new LinkedHashMap(attributeStore.attributes);
    }
}
