/*
 * Holds one shared SerializerMap, built once at class load from the DEFAULT SerializerFactory in
 * all five factory slots plus the constant 9.
 */
package serialization.core;

import app.factory.SerializerFactory;

import app.flows.SerializerMap;

public abstract class SerializerRegistry {
    public static final SerializerMap serializers;

    static {
        SerializerFactory serializerFactory = SerializerFactory.DEFAULT;
        serializers = new SerializerMap(serializerFactory, serializerFactory, serializerFactory, serializerFactory, serializerFactory, 9);
    }
}
