/*
 * Converts MediationConfig to and from kotlinx.serialization form with two required elements:
 * ad_units_per_format through AdUnitsPerFormatSerializer and mediation through
 * MediationInfoSerializer. deserialize loops over the element indices the decoder yields, stores
 * each value and sets a bit, then rejects input that lacks either element. serialize writes both
 * in index order. The static block creates INSTANCE and a descriptor whose element order defines
 * indices 0 and 1.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class MediationConfigSerializer implements GeneratedSerializer {
    public static final MediationConfigSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override  // buffer.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Order matches descriptor indices: 0 for ad units per format, 1 for mediation.
        return new KSerializer[]{AdUnitsPerFormatSerializer.INSTANCE, MediationInfoSerializer.INSTANCE};
    }

    @Override  // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = MediationConfigSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        int reading = 1;
        // Bit 1 marks ad_units_per_format and bit 2 marks mediation; both give 3.
        int seenFields = 0;
        AdUnitsPerFormat adUnitsPerFormat = null;
        MediationInfo mediationInfo = null;
        while(reading != 0) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop, 0 and 1 are the two known elements, and any other index goes to
            // AdapterDispatcher.throwUnknownField.
            if(index != -1) {
                if(index != 0) {
                    if(index != 1) {
                        AdapterDispatcher.throwUnknownField(index);
                        return null;
                    }
                    // The earlier value is passed in as the previous value if the key appears
                    // twice.
                    mediationInfo = (MediationInfo)compositeDecoder.decodeSerializableElement(serialDescriptor, 1, MediationInfoSerializer.INSTANCE, mediationInfo);
                    seenFields |= 2;
                }
                else {
                    adUnitsPerFormat = (AdUnitsPerFormat)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, AdUnitsPerFormatSerializer.INSTANCE, adUnitsPerFormat);
                    seenFields |= 1;
                }
            }
            else {
                reading = 0;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Example: input with only "mediation" leaves seenFields 2; 2 & 3 = 2, so a missing-field
        // exception names ad_units_per_format.
        if((seenFields & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, serialDescriptor);
        }
        // Reached only when both bits are set, so both constructor arguments come from the input.
        return new MediationConfig(adUnitsPerFormat, mediationInfo);
    }

    @Override  // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return MediationConfigSerializer.descriptor;
    }

    @Override  // buffer.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override  // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object value) {
        // The interface is raw, so anything but a MediationConfig fails here with
        // ClassCastException.
        MediationConfig mediationConfig = (MediationConfig)value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(MediationConfigSerializer.descriptor);
        compositeEncoder.encodeSerializableElement(MediationConfigSerializer.descriptor, 0, AdUnitsPerFormatSerializer.INSTANCE, mediationConfig.adUnitsPerFormat);
        // The mediationInfo field is written under element name "mediation" and decoded back as
        // MediationInfo.
        compositeEncoder.encodeSerializableElement(MediationConfigSerializer.descriptor, 1, MediationInfoSerializer.INSTANCE, mediationConfig.mediationInfo);
        compositeEncoder.endStructure(MediationConfigSerializer.descriptor);
    }

    static {
        MediationConfigSerializer mediationConfigSerializer = new MediationConfigSerializer();
        INSTANCE = mediationConfigSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.MediationConfig", mediationConfigSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("ad_units_per_format", false);
        // Both elements are added with false, marking them required, which the mask of 3 in
        // deserialize enforces.
        pluginGeneratedSerialDescriptor.addElement("mediation", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
