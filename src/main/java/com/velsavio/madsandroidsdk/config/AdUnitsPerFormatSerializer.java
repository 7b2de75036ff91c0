/*
 * Converts AdUnitsPerFormat to and from kotlinx.serialization formats as an object with four
 * optional keys, one per ad format, each holding an AdUnitFormat handled by
 * AdUnitFormatSerializer. The element indices 0 to 3 set in the descriptor drive childSerializers,
 * the decode branches, the constructor argument order and the encode order, so adding a format
 * means updating all of them together. Missing or null keys give null fields.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class AdUnitsPerFormatSerializer implements GeneratedSerializer {

    public static final AdUnitsPerFormatSerializer INSTANCE = new AdUnitsPerFormatSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // All four elements are optional, so any subset of the keys, including none, is valid
        // input.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.AdUnitsPerFormat", INSTANCE, 4);
        desc.addElement("banner", true);
        desc.addElement("mrec", true);
        desc.addElement("interstitial", true);
        desc.addElement("rewarded_video", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        AdUnitFormatSerializer adUnitFormatSerializer = AdUnitFormatSerializer.INSTANCE;
        // One nullable AdUnitFormatSerializer per element, in index order; being nullable lets a
        // key carry an explicit null.
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(adUnitFormatSerializer),
                BuiltinSerializersKt.getNullable(adUnitFormatSerializer),
                BuiltinSerializersKt.getNullable(adUnitFormatSerializer),
                BuiltinSerializersKt.getNullable(adUnitFormatSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decoding = true;
        AdUnitFormat rewardedVideo = null;
        AdUnitFormat interstitial = null;
        // bit mask of the fields that were read
        int mask = 0;
        AdUnitFormat banner = null;
        AdUnitFormat mrec = null;
        // Loops until decodeElementIndex reports -1; each index selects the local that its key
        // fills, and keys may arrive in any order.
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                // The current value is passed back as the old value, which the decoder receives if
                // the same key repeats.
                banner = (AdUnitFormat) input.decodeNullableSerializableElement(desc, 0, AdUnitFormatSerializer.INSTANCE, banner);
                mask |= 1;
            } else if (index == 1) {
                mrec = (AdUnitFormat) input.decodeNullableSerializableElement(desc, 1, AdUnitFormatSerializer.INSTANCE, mrec);
                mask |= 2;
            } else if (index == 2) {
                interstitial = (AdUnitFormat) input.decodeNullableSerializableElement(desc, 2, AdUnitFormatSerializer.INSTANCE, interstitial);
                mask |= 4;
            } else {
                // Any index outside 0 to 3 is passed to AdapterDispatcher.throwUnknownField; null
                // is returned only if that call returns normally.
                if (index != 3) {
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
                }
                rewardedVideo = (AdUnitFormat) input.decodeNullableSerializableElement(desc, 3, AdUnitFormatSerializer.INSTANCE, rewardedVideo);
                mask |= 8;
            }
        }
        input.endStructure(desc);
        // Arguments follow element order, so {"interstitial": {...}} yields AdUnitsPerFormat(null,
        // null, format, null).
        return new AdUnitsPerFormat(banner, mrec, interstitial, rewardedVideo);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AdUnitsPerFormat adUnitsPerFormat = (AdUnitsPerFormat) obj;
        // The fields are read into locals in reverse order, but they are written below in index
        // order: banner, mrec, interstitial, rewarded_video.
        AdUnitFormat adUnitFormat = adUnitsPerFormat.rewardedVideo;
        AdUnitFormat adUnitFormat2 = adUnitsPerFormat.interstitial;
        AdUnitFormat adUnitFormat3 = adUnitsPerFormat.mrec;
        AdUnitFormat adUnitFormat4 = adUnitsPerFormat.banner;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A null field is skipped unless the encoder requests defaults, so an object with only
        // banner set writes just the banner key.
        if (output.shouldEncodeElementDefault(desc, 0) || adUnitFormat4 != null) {
            output.encodeNullableSerializableElement(desc, 0, AdUnitFormatSerializer.INSTANCE, adUnitFormat4);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || adUnitFormat3 != null) {
            output.encodeNullableSerializableElement(desc, 1, AdUnitFormatSerializer.INSTANCE, adUnitFormat3);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || adUnitFormat2 != null) {
            output.encodeNullableSerializableElement(desc, 2, AdUnitFormatSerializer.INSTANCE, adUnitFormat2);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || adUnitFormat != null) {
            output.encodeNullableSerializableElement(desc, 3, AdUnitFormatSerializer.INSTANCE, adUnitFormat);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
