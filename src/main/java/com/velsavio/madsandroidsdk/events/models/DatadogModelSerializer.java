/*
 * Converts the top-level DatadogModel, which has two required elements: "global", a DatadogHeader,
 * and "events", a list. The header goes straight to DatadogHeaderSerializer.INSTANCE, while the
 * events serializer comes lazily from slot 1 of DatadogModel.serializers. Decoding "global" runs
 * the header serializer's own checks, so a header missing any of its five fields fails inside this
 * decode. The model-level mask then checks that both elements appeared.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DatadogModelSerializer implements GeneratedSerializer {

    public static final PluginGeneratedSerialDescriptor descriptor;

    public static final DatadogModelSerializer INSTANCE = new DatadogModelSerializer();

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = DatadogModel.serializers;
        // The header serializer is referenced directly, without a lazy slot. Only events needs an
        // entry from DatadogModel.serializers.
        return new KSerializer[]{
                DatadogHeaderSerializer.INSTANCE,
                (KSerializer) serializers[1].getValue()
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogModel.serializers;
        DatadogHeader global = null;
        boolean decoding = true;
        // Bit mask of the elements that were read
        int seen = 0;
        List events = null;
        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The nested decode runs DatadogHeaderSerializer.deserialize, which enforces
                    // the header's own required fields before this method continues.
                    global = (DatadogHeader) composite.decodeSerializableElement(
                            descriptor, 0, DatadogHeaderSerializer.INSTANCE,
                            global);
                    seen = seen | 1;
                    break;
                case 1:
                    events = (List) composite.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), events);
                    seen = seen | 2;
                    break;
                default:
                    // Indices other than 0 or 1 go to AdapterDispatcher.throwUnknownField. If that
                    // call returns, null is returned.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // Input with only events gives seen = 2, and 2 & 3 = 2, which is not 3. The exception
        // reports that global (bit 1) is missing.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
        }
        return new DatadogModel(global, events);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        DatadogModel model = (DatadogModel) o;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogModel.serializers;
        // The header is encoded with the same serializer instance that decoding uses, so the two
        // directions stay symmetric.
        composite.encodeSerializableElement(descriptor, 0, DatadogHeaderSerializer.INSTANCE, model.global);
        composite.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), model.events);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                "com.velsavio.madsandroidsdk.events.models.DatadogModel", INSTANCE, 2);
        // Both elements are marked required. Their order gives global index 0 and events index 1.
        builder.addElement("global", false);
        builder.addElement("events", false);
        descriptor = builder;
    }
}
