package com.velsavio.madsandroidsdk.events;

import java.util.LinkedHashMap;

import store.AttributeStore;

import za.i0;

public final class EventParams {
    public final LinkedHashMap attributes;

    /**
     * Both branches create the same empty LinkedHashMap, so i does not change the result;
     * attributes keep insertion order.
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

    public EventParams(AttributeStore attributeStore) {
        this.attributes = i0.a0(attributeStore.attributes);
    }
}
