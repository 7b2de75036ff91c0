/*
 * Converts MediationInfo objects to and from kotlinx.serialization's structured encoding, using
 * the serial names "name", "key" and "amazon_publisher_services_app_id". The static block creates
 * the shared INSTANCE and one descriptor, and both deserialize and serialize address fields by
 * that descriptor's element indexes 0, 1 and 2. name and key are required strings, and the app id
 * is an optional nullable string. An index outside 0–2 met while decoding is handed to
 * AdapterDispatcher.throwUnknownField.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MediationInfoSerializer implements GeneratedSerializer {
    public static final MediationInfoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        MediationInfoSerializer mediationInfoSerializer = new MediationInfoSerializer();
        INSTANCE = mediationInfoSerializer;
        // The descriptor is created with room for 3 elements. The boolean in each addElement call
        // marks the element optional, so only index 2 may be absent from the input; this is why
        // deserialize's missing-field check covers only indexes 0 and 1.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.MediationInfo", mediationInfoSerializer, 3);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("key", false);
        pluginGeneratedSerialDescriptor.addElement("amazon_publisher_services_app_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match the element indexes: two plain string serializers for name
        // and key, and a nullable one for the app id.
        return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        String name = null;
        String key = null;
        String amazonAppId = null;
        // Bit mask of the elements decoded so far: 1 for name, 2 for key, 4 for the app id.
        int seenFields = 0;
        boolean reading = true;
        while (reading) {
            // decodeElementIndex returns -1 once no elements remain, so fields are read in
            // whatever order the input supplies them.
            int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                seenFields |= 1;
                name = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
            } else if (index == 1) {
                key = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                seenFields |= 2;
            } else {
                if (index != 2) {
                    // Any index other than 0, 1 or 2 reaches this branch.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
                }
                // The current value is passed as the previous value. If the element never appears,
                // amazonAppId stays null.
                amazonAppId = (String) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, amazonAppId);
                seenFields |= 4;
            }
        }
        compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
        // Mask 3 selects the name and key bits. For example, input holding only name gives
        // seenFields 1, and 1 & 3 = 1 is not 3, so the missing-field exception receives seenFields
        // 1 and required mask 3. A missing app id never triggers this check.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, pluginGeneratedSerialDescriptor);
        }
        return new MediationInfo(name, key, amazonAppId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MediationInfo mediationInfo = (MediationInfo) value;
        // getClass() throws NullPointerException for a null value before any structure is opened.
        mediationInfo.getClass();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // name and key are written unconditionally, in index order.
        compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 0, mediationInfo.name);
        compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 1, mediationInfo.key);
        // A null app id is written only when shouldEncodeElementDefault is true; otherwise the
        // element is left out of the output.
        if (compositeEncoder.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || mediationInfo.amazonAppId != null) {
            compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, mediationInfo.amazonAppId);
        }
        compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
    }

    /**
     * MediationInfo has no type parameters, so the array is empty.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
