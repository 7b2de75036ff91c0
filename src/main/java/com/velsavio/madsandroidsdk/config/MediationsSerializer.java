/*
 * Converts Mediations objects, which hold two optional lists, to and from kotlinx.serialization's
 * structured encoding under "standard_mediations" and "post_bid_mediations". The element
 * serializers are not built here; both directions read them from the lazy array
 * Mediations.childSerializers, using slot 0 for the standard list and slot 1 for the post-bid
 * list. Both elements are optional and nullable, so decoding performs no required-field check, and
 * an absent list comes back as null.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MediationsSerializer implements GeneratedSerializer {
    public static final MediationsSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        MediationsSerializer mediationsSerializer = new MediationsSerializer();
        INSTANCE = mediationsSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.Mediations", mediationsSerializer, 2);
        // Both elements are marked optional, which is why deserialize builds a Mediations without
        // checking seenFields.
        pluginGeneratedSerialDescriptor.addElement("standard_mediations", true);
        pluginGeneratedSerialDescriptor.addElement("post_bid_mediations", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = Mediations.childSerializers;
        // Each lazy list serializer is wrapped with getNullable, so a null list can be both
        // encoded and decoded.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) serializers[0].getValue()), BuiltinSerializersKt.getNullable((KSerializer) serializers[1].getValue())};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Slot 0 must be the serializer for element 0 and slot 1 for element 1, matching the order
        // of the addElement calls.
        Lazy[] serializers = Mediations.childSerializers;
        List standardMediations = null;
        List postBidMediations = null;
        // Bit 1 is set when the standard list is read, and bit 2 when the post-bid list is read.
        int seenFields = 0;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previously decoded value is passed in as the old value, so a repeated
                // element replaces it.
                standardMediations = (List) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, (KSerializer) serializers[0].getValue(), standardMediations);
                seenFields |= 1;
            } else {
                if (index != 1) {
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
                }
                postBidMediations = (List) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, (KSerializer) serializers[1].getValue(), postBidMediations);
                seenFields |= 2;
            }
        }
        compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
        // Elements that were never seen stay null. For example, an input with no elements yields
        // new Mediations(null, null).
        return new Mediations(standardMediations, postBidMediations);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Mediations mediations = (Mediations) obj;
        // getClass() throws NullPointerException for a null obj before encoding begins.
        mediations.getClass();
        List postBidMediations = mediations.postBidMediations;
        List standardMediations = mediations.standardMediations;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        Lazy[] serializers = Mediations.childSerializers;
        // A null list is written only when shouldEncodeElementDefault is true. A non-null list, even
        // an empty one, is always written.
        if (compositeEncoder.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || standardMediations != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, (KSerializer) serializers[0].getValue(), standardMediations);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || postBidMediations != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, (KSerializer) serializers[1].getValue(), postBidMediations);
        }
        compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
