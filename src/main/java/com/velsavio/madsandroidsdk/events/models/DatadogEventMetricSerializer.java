/*
 * Converts a DatadogEventMetric to and from a two-element structure: a nullable "tags" list at
 * index 0 and a required int "value" at index 1. The static block builds one descriptor around
 * INSTANCE, and every encoder and decoder call below passes that descriptor. The tags serializer
 * is read lazily from slot 0 of DatadogEventMetric.serializers. Decoding accepts the elements in
 * whatever order the decoder reports them and records each arrival in a bit mask. Only "value" is
 * checked afterwards, so a missing "tags" simply leaves it null.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DatadogEventMetricSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;

    public static final DatadogEventMetricSerializer INSTANCE = new DatadogEventMetricSerializer();

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must follow the descriptor's element indices: tags, wrapped as nullable,
        // comes first, and then the int serializer for value.
        Lazy[] serializers = DatadogEventMetric.serializers;
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) serializers[0].getValue()), IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogEventMetric.serializers;
        List tags = null;
        boolean decoding = true;
        // Bit mask of the elements that were read
        int seen = 0;
        // Starts at 0 as a placeholder, but it is only returned once bit 2 shows that "value" was
        // actually read.
        int value = 0;

        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is the decoder's signal that no elements remain, so the loop ends.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The current tags are passed as the previous value. A repeated element is
                    // therefore handed to the decoder together with what was already read.
                    tags = (List) composite.decodeNullableSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), tags);
                    seen = seen | 1;
                    break;
                case 1:
                    value = composite.decodeIntElement(descriptor, 1);
                    seen = seen | 2;
                    break;
                default:
                    // Any index other than 0 or 1 goes to AdapterDispatcher.throwUnknownField. If
                    // that call returns, null is returned and no metric is built.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // Input holding only tags leaves seen = 1, and 1 & 2 = 0, which is not 2. The
        // missing-field exception then reports mask 1 against required mask 2. Bit 1 is never
        // required, because tags is optional.
        if ((seen & 2) != 2) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, descriptor);
        }
        return new DatadogEventMetric(tags, value);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        DatadogEventMetric metric = (DatadogEventMetric) o;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogEventMetric.serializers;
        // Tags are optional and only written when set or when defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor, 0) || metric.tags != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), metric.tags);
        }

        // Value is written unconditionally, which matches its required flag in the descriptor.
        composite.encodeIntElement(descriptor, 1, metric.value);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // The element count of 2 must match the addElement calls that follow. The order of those
        // calls sets the indices 0 and 1 used by deserialize and serialize.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.events.models.DatadogEventMetric", INSTANCE, 2);
        // The true flag marks tags as optional. That flag is what lets the missing-field check
        // above ignore bit 1.
        builder.addElement("tags", true);
        builder.addElement("value", false);
        descriptor = builder;
    }
}
