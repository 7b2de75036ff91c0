/*
 * Declares one abstract method that builds a KSerializer from a list.
 */
package serialization.core;

import java.util.List;

import kotlinx.serialization.KSerializer;

public abstract class SerializerProvider {
    public abstract KSerializer createSerializer(List list);
}
