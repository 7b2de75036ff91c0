/*
 * Converts LiveOpsConfig to and from kotlinx.serialization form with four required elements:
 * m_ads_key and name as strings, mediations through MediationsSerializer and sdk_settings through
 * SdkSettingsSerializer. The static block builds the single INSTANCE and its descriptor. The order
 * of its addElement calls fixes indices 0 to 3, which the deserialize switch, the serialize calls
 * and childSerializers all share. LiveOpsConfigLoader uses INSTANCE with Json.Default to write its
 * cached config file.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LiveOpsConfigSerializer implements GeneratedSerializer<LiveOpsConfig> {
    public static final LiveOpsConfigSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    /**
     * Entries follow descriptor index order: two strings, then mediations, then sdk_settings.
     */
    @Override  // buffer.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, MediationsSerializer.INSTANCE, SdkSettingsSerializer.INSTANCE};
    }

    @Override  // kotlinx.serialization.KSerializer
    public final LiveOpsConfig deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = LiveOpsConfigSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        int reading = 1;
        // Bit 1 << i is set once element i is decoded; all four together give 15, binary 1111.
        int seenFields = 0;
        String mAdsKey = null;
        String name = null;
        Mediations mediations = null;
        SdkSettings sdkSettings = null;
        while(reading != 0) {
            // Elements arrive in input order, not descriptor order; -1 means none are left.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
                case -1: {
                    reading = 0;
                    break;
                }
                case 0: {
                    mAdsKey = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    name = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                    break;
                }
                case 2: {
                    // The value read so far is passed as the previous value, so a repeated key
                    // decodes against it.
                    mediations = (Mediations)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, MediationsSerializer.INSTANCE, mediations);
                    seenFields |= 4;
                    break;
                }
                case 3: {
                    sdkSettings = (SdkSettings)compositeDecoder.decodeSerializableElement(serialDescriptor, 3, SdkSettingsSerializer.INSTANCE, sdkSettings);
                    seenFields |= 8;
                    break;
                }
                default: {
                    // Any index outside 0 to 3 goes to AdapterDispatcher.throwUnknownField; null
                    // is returned only if that call returns.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Example: input without sdk_settings leaves seenFields 1|2|4 = 7; 7 & 15 = 7, not 15, so
        // a missing-field exception names the absent element.
        if((seenFields & 15) != 15) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, serialDescriptor);
        }
        return new LiveOpsConfig(mAdsKey, name, mediations, sdkSettings);
    }

    @Override  // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return LiveOpsConfigSerializer.descriptor;
    }

    @Override  // buffer.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override  // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, LiveOpsConfig value) {
        LiveOpsConfig liveOpsConfig = (LiveOpsConfig)value;
        // All four elements are written in index order with no null or default checks, since none
        // is optional.
        CompositeEncoder compositeEncoder = encoder.beginStructure(LiveOpsConfigSerializer.descriptor);
        compositeEncoder.encodeStringElement(LiveOpsConfigSerializer.descriptor, 0, liveOpsConfig.mAdsKey);
        compositeEncoder.encodeStringElement(LiveOpsConfigSerializer.descriptor, 1, liveOpsConfig.name);
        compositeEncoder.encodeSerializableElement(LiveOpsConfigSerializer.descriptor, 2, MediationsSerializer.INSTANCE, liveOpsConfig.mediations);
        compositeEncoder.encodeSerializableElement(LiveOpsConfigSerializer.descriptor, 3, SdkSettingsSerializer.INSTANCE, liveOpsConfig.sdkSettings);
        compositeEncoder.endStructure(LiveOpsConfigSerializer.descriptor);
    }

    static {
        LiveOpsConfigSerializer liveOpsConfigSerializer = new LiveOpsConfigSerializer();
        INSTANCE = liveOpsConfigSerializer;
        // Element count 4 must match the addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.LiveOpsConfig", liveOpsConfigSerializer, 4);
        // false marks each element as required, which is why deserialize demands all four bits.
        pluginGeneratedSerialDescriptor.addElement("m_ads_key", false);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("mediations", false);
        pluginGeneratedSerialDescriptor.addElement("sdk_settings", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
