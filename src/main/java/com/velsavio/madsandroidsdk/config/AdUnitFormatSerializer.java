/*
 * Converts AdUnitFormat to and from kotlinx.serialization formats as an object with two optional
 * keys: a list of standard ad units and one post-bid ad unit. The descriptor fixes each key's
 * index, and childSerializers, deserialize and serialize all use those indices, so their order
 * must match.
 */
package com.velsavio.madsandroidsdk.config;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class AdUnitFormatSerializer implements GeneratedSerializer {

    public static final AdUnitFormatSerializer INSTANCE = new AdUnitFormatSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Both elements are marked optional by the true flag, so input may leave out either key
        // without a missing-field error.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.AdUnitFormat", INSTANCE, 2);
        desc.addElement("standard_ad_units", true);
        desc.addElement("post_bid_ad_unit", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Element 0 takes its serializer from the Lazy array AdUnitFormat.childSerializers and
        // element 1 from StandardAdUnitSerializer; both are wrapped as nullable, so an explicit
        // null is accepted.
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable((KSerializer) AdUnitFormat.childSerializers[0].getValue()),
                BuiltinSerializersKt.getNullable(StandardAdUnitSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        Lazy[] serializers = AdUnitFormat.childSerializers;
        List list = null;
        boolean decoding = true;
        // bit mask of the fields that were read
        int mask = 0;
        StandardAdUnit standardAdUnit = null;
        // Reads keys in whatever order the input gives them until decodeElementIndex returns -1,
        // which marks the end of the structure.
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                // The value decoded so far is handed back as the previous value, which the decoder
                // receives if the key appears again.
                list = (List) input.decodeNullableSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), list);
                mask |= 1;
            } else {
                // An index other than 0 or 1 goes to AdapterDispatcher.throwUnknownField; the null
                // return is reached only if that call comes back.
                if (index != 1) {
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
                }
                standardAdUnit = (StandardAdUnit) input.decodeNullableSerializableElement(desc, 1, StandardAdUnitSerializer.INSTANCE, standardAdUnit);
                mask |= 2;
            }
        }
        input.endStructure(desc);
        // For input {"post_bid_ad_unit": {...}} only element 1 is read, so the list stays null and
        // the result is AdUnitFormat(null, unit).
        return new AdUnitFormat(list, standardAdUnit);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AdUnitFormat adUnitFormat = (AdUnitFormat) obj;
        StandardAdUnit standardAdUnit = adUnitFormat.postBidAdUnit;
        List list = adUnitFormat.standardAdUnits;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Lazy[] serializers = AdUnitFormat.childSerializers;
        // Each field is written only when it is non-null or the encoder asks for default values,
        // so an all-null AdUnitFormat encodes as an empty object under default settings.
        if (output.shouldEncodeElementDefault(desc, 0) || list != null) {
            output.encodeNullableSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), list);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || standardAdUnit != null) {
            output.encodeNullableSerializableElement(desc, 1, StandardAdUnitSerializer.INSTANCE, standardAdUnit);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
