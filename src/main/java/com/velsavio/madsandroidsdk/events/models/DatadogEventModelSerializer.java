/*
 * Converts a DatadogEventModel to and from three required elements: an "instances" list at index
 * 0, a MetricType "type" at index 1 and a string "name" at index 2. The serializers for the first
 * two are taken lazily from DatadogEventModel.serializers, and name uses the built-in string
 * serializer. Unlike the sibling serializers, deserialize throws its own SerializationException
 * instead of the plugin's missing-field helper. It also rejects instances, type or name that was
 * decoded but is null.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DatadogEventModelSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;

    public static final DatadogEventModelSerializer INSTANCE = new DatadogEventModelSerializer();

    @Override
    public final KSerializer[] childSerializers() {
        // The entries follow element indices 0, 1 and 2, so slots 0 and 1 of
        // DatadogEventModel.serializers line up with instances and type.
        Lazy[] serializers = DatadogEventModel.serializers;
        return new KSerializer[]{
                (KSerializer) serializers[0].getValue(),
                (KSerializer) serializers[1].getValue(),
                StringSerializer.INSTANCE
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogEventModel.serializers;
        List instances = null;
        boolean decoding = true;
        // Bit mask of the elements that were read
        int seen = 0;
        MetricType type = null;
        String name = null;

        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The previously decoded list is passed back as the previous value, in case
                    // the element appears more than once.
                    instances = (List) composite.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), instances);
                    seen = seen | 1;
                    break;
                case 1:
                    type = (MetricType) composite.decodeSerializableElement(
                            descriptor, 1, (KSerializer) serializers[1].getValue(), type);
                    seen = seen | 2;
                    break;
                case 2:
                    name = composite.decodeStringElement(descriptor, 2);
                    seen = seen | 4;
                    break;
                default:
                    // Indices other than 0 to 2 go to AdapterDispatcher.throwUnknownField. If that
                    // call returns, the method returns null.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // With instances and type present but name absent, seen = 1 | 2 = 3, and 3 & 7 = 3, which
        // is not 7, so this throws. The null checks also catch an element whose bit is set but
        // whose decoded value is null.
        if ((seen & 7) != 7 || instances == null || type == null || name == null) {
            throw new SerializationException("DatadogEventModel requires instances, type and name");
        }
        return new DatadogEventModel(instances, type, name);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        DatadogEventModel model = (DatadogEventModel) o;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogEventModel.serializers;
        // All three elements are written without a default check, because none of them is optional
        // in the descriptor.
        composite.encodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), model.instances);
        composite.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), model.type);
        composite.encodeStringElement(descriptor, 2, model.name);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                "com.velsavio.madsandroidsdk.events.models.DatadogEventModel", INSTANCE, 3);
        // Every flag is false, so all three elements are required. The descriptor order fixes the
        // indices that the switch above relies on.
        builder.addElement("instances", false);
        builder.addElement("type", false);
        builder.addElement("name", false);
        descriptor = builder;
    }
}
