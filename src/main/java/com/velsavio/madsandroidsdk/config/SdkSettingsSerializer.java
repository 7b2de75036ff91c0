/*
 * Converts SdkSettings to and from kotlinx.serialization formats as an object with five optional
 * keys: a connect timeout as a double, three booleans and a sample rate as an int. The descriptor
 * assigns each key an index, and childSerializers, the decode switch, the SdkSettings constructor
 * call and the encode order must all follow those indices. Every field is nullable: a missing key
 * decodes as null, and a null field is left out on output unless the encoder writes defaults.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SdkSettingsSerializer implements GeneratedSerializer {

    public static final SdkSettingsSerializer INSTANCE;

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor is given this
        // serializer.
        SdkSettingsSerializer sdkSettingsSerializer = new SdkSettingsSerializer();
        INSTANCE = sdkSettingsSerializer;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.SdkSettings", sdkSettingsSerializer, 5);
        // All five keys are marked optional, so any of them may be absent from input.
        desc.addElement("live_ops_connect_timeout", true);
        desc.addElement("debug_logs", true);
        desc.addElement("mediation_test_mode", true);
        desc.addElement("datadog_sample_rate", true);
        desc.addElement("velsavio_ads_data_deletion", true);
        descriptor = desc;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The index order is timeout, debug logs, test mode, sample rate, data deletion; each
        // serializer is nullable, so an explicit null is accepted.
        KSerializer timeoutSerializer = BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE);
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{timeoutSerializer, BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(booleanSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decoding = true;
        // bit mask of the fields that were read
        int mask = 0;
        Double liveOpsConnectionTimeout = null;
        Boolean debugLogs = null;
        Boolean mediationTestMode = null;
        Integer dataDogSampleRate = null;
        Boolean dataDeletion = null;
        // Reads keys in any order until decodeElementIndex returns -1; a value decoded earlier is
        // passed back as the old value if its key repeats.
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    liveOpsConnectionTimeout = (Double) input.decodeNullableSerializableElement(desc, 0, DoubleSerializer.INSTANCE, liveOpsConnectionTimeout);
                    mask |= 1;
                    break;
                case 1:
                    debugLogs = (Boolean) input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, debugLogs);
                    mask |= 2;
                    break;
                case 2:
                    mediationTestMode = (Boolean) input.decodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, mediationTestMode);
                    mask |= 4;
                    break;
                case 3:
                    dataDogSampleRate = (Integer) input.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, dataDogSampleRate);
                    mask |= 8;
                    break;
                case 4:
                    dataDeletion = (Boolean) input.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, dataDeletion);
                    mask |= 16;
                    break;
                // An index outside 0 to 4 goes to AdapterDispatcher.throwUnknownField; null is
                // returned only if that call returns.
                default:
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
            }
        }
        input.endStructure(desc);
        // For {"debug_logs": true, "datadog_sample_rate": 20} the result is SdkSettings(null,
        // true, null, 20, null).
        return new SdkSettings(liveOpsConnectionTimeout, debugLogs, mediationTestMode, dataDogSampleRate, dataDeletion);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        SdkSettings sdkSettings = (SdkSettings) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Each field is checked on its own, so under default encoder settings an SdkSettings
        // holding only debugLogs = false encodes as {"debug_logs": false}; false is still written
        // because the check is for null, not for a default value.
        if (output.shouldEncodeElementDefault(desc, 0) || sdkSettings.liveOpsConnectionTimeout != null) {
            output.encodeNullableSerializableElement(desc, 0, DoubleSerializer.INSTANCE, sdkSettings.liveOpsConnectionTimeout);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || sdkSettings.debugLogs != null) {
            output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, sdkSettings.debugLogs);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || sdkSettings.mediationTestMode != null) {
            output.encodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, sdkSettings.mediationTestMode);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || sdkSettings.dataDogSampleRate != null) {
            output.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, sdkSettings.dataDogSampleRate);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || sdkSettings.dataDeletion != null) {
            output.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, sdkSettings.dataDeletion);
        }
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // SdkSettings has no type parameters, so an empty serializer array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
