/*
 * Converts StandardAdUnit to and from kotlinx.serialization form with nine elements: a required
 * ad_unit_id string and eight optional, nullable settings. These cover retry limit, load timeout,
 * AdMob preload buffer size and wait timeout, price floor percentages, and three Amazon Publisher
 * Services identifiers. The static block registers the elements in a fixed order that gives each
 * its index, and deserialize, serialize and childSerializers all rely on that order. Decoding
 * accepts elements in any order and insists only on ad_unit_id. Encoding always writes ad_unit_id
 * and writes each optional element only when it is non-null or the encoder asks for defaults.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.List;

public final class StandardAdUnitSerializer implements GeneratedSerializer {
    public static final StandardAdUnitSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override  // buffer.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Slot 5 of StandardAdUnit.childSerializers holds the lazily built serializer for the
        // price floor list; it is the only slot read in this class.
        Lazy[] lazyArr = StandardAdUnit.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Nine entries in descriptor order; every entry after the first is wrapped as nullable, so
        // a JSON null is accepted for it.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)lazyArr[5].getValue()), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override  // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = StandardAdUnitSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = StandardAdUnit.childSerializers;
        int reading = 1;
        // Each decoded element sets bit 1 << index, e.g. index 5 sets 0x20 and index 8 sets 0x100.
        int seenFields = 0;
        String adUnitId = null;
        Integer standardRetryLimit = null;
        Double loadTimeout = null;
        Integer preloadBufferSize = null;
        Double preloadWaitTimeout = null;
        List priceFloorPercentages = null;
        String publisherServicesUuid = null;
        String leaderUuid = null;
        String bannerUuid = null;
        while(reading != 0) {
            // -1 ends decoding; indices 0 to 8 follow the descriptor order.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
                case -1: {
                    reading = 0;
                    break;
                }
                case 0: {
                    adUnitId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    // A nullable decode: an explicit null in the input yields null but still sets
                    // the bit.
                    standardRetryLimit = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, standardRetryLimit);
                    seenFields |= 2;
                    break;
                }
                case 2: {
                    loadTimeout = (Double)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, DoubleSerializer.INSTANCE, loadTimeout);
                    seenFields |= 4;
                    break;
                }
                case 3: {
                    preloadBufferSize = (Integer)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, preloadBufferSize);
                    seenFields |= 8;
                    break;
                }
                case 4: {
                    preloadWaitTimeout = (Double)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, DoubleSerializer.INSTANCE, preloadWaitTimeout);
                    seenFields |= 16;
                    break;
                }
                case 5: {
                    // Uses the same lazily resolved list serializer from slot 5 that serialize
                    // uses, so a round trip keeps the list format.
                    priceFloorPercentages = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, (KSerializer)lazyArr[5].getValue(), priceFloorPercentages);
                    seenFields |= 0x20;
                    break;
                }
                case 6: {
                    // Index 6 is read into publisherServicesUuid here and written from
                    // amazonAdUnitId in serialize; both use the amazon_publisher_services_uuid
                    // key.
                    publisherServicesUuid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, publisherServicesUuid);
                    seenFields |= 0x40;
                    break;
                }
                case 7: {
                    leaderUuid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, leaderUuid);
                    seenFields |= 0x80;
                    break;
                }
                case 8: {
                    bannerUuid = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, bannerUuid);
                    seenFields |= 0x100;
                    break;
                }
                default: {
                    // Any index above 8 goes to AdapterDispatcher.throwUnknownField; null is
                    // returned only if that call returns.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Only bit 1 (ad_unit_id) is required. Example: {"load_timeout":2.5} alone gives
        // seenFields 4, and 4 & 1 = 0, so a missing-field exception is thrown; adding ad_unit_id
        // gives seenFields 5, which passes.
        if((seenFields & 1) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, serialDescriptor);
        }
        // Fields that were never read stay null here.
        return new StandardAdUnit(adUnitId, standardRetryLimit, loadTimeout, preloadBufferSize, preloadWaitTimeout, priceFloorPercentages, publisherServicesUuid, leaderUuid, bannerUuid);
    }

    @Override  // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return StandardAdUnitSerializer.descriptor;
    }

    @Override  // buffer.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override  // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object value) {
        StandardAdUnit standardAdUnit = (StandardAdUnit)value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(StandardAdUnitSerializer.descriptor);
        Lazy[] lazyArr = StandardAdUnit.childSerializers;
        // ad_unit_id is written with no check because it is the one required element.
        compositeEncoder.encodeStringElement(StandardAdUnitSerializer.descriptor, 0, standardAdUnit.adUnitId);
        // Each optional element is skipped when its value is null and shouldEncodeElementDefault
        // returns false. With Json.Default, whose encodeDefaults is off, a null retryLimit writes
        // no standard_retry_limit key, so explicit nulls do not survive a round trip.
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 1) || standardAdUnit.retryLimit != null) {
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 1, IntSerializer.INSTANCE, standardAdUnit.retryLimit);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 2) || standardAdUnit.loadTimeout != null) {
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 2, DoubleSerializer.INSTANCE, standardAdUnit.loadTimeout);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 3) || standardAdUnit.adMobPreloadBuffer != null) {
            // adMobPreloadBuffer is written under admob_preload_buffer_size, the key deserialize
            // reads into preloadBufferSize.
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 3, IntSerializer.INSTANCE, standardAdUnit.adMobPreloadBuffer);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 4) || standardAdUnit.adMobPreloadTimeoutSeconds != null) {
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 4, DoubleSerializer.INSTANCE, standardAdUnit.adMobPreloadTimeoutSeconds);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 5) || standardAdUnit.priceFloorPercentages != null) {
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 5, (KSerializer)lazyArr[5].getValue(), standardAdUnit.priceFloorPercentages);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 6) || standardAdUnit.amazonAdUnitId != null) {
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 6, StringSerializer.INSTANCE, standardAdUnit.amazonAdUnitId);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 7) || standardAdUnit.amazonLeaderAdUnitId != null) {
            // amazonLeaderAdUnitId goes to index 7, amazon_publisher_services_leader_uuid, and
            // amazonBannerAdUnitId below goes to index 8.
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 7, StringSerializer.INSTANCE, standardAdUnit.amazonLeaderAdUnitId);
        }
        if(compositeEncoder.shouldEncodeElementDefault(StandardAdUnitSerializer.descriptor, 8) || standardAdUnit.amazonBannerAdUnitId != null) {
            compositeEncoder.encodeNullableSerializableElement(StandardAdUnitSerializer.descriptor, 8, StringSerializer.INSTANCE, standardAdUnit.amazonBannerAdUnitId);
        }
        compositeEncoder.endStructure(StandardAdUnitSerializer.descriptor);
    }

    static {
        StandardAdUnitSerializer standardAdUnitSerializer = new StandardAdUnitSerializer();
        INSTANCE = standardAdUnitSerializer;
        // Element count 9 must equal the addElement calls below, whose order is the index order.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.StandardAdUnit", standardAdUnitSerializer, 9);
        // false marks ad_unit_id as required, matching the single-bit check in deserialize.
        pluginGeneratedSerialDescriptor.addElement("ad_unit_id", false);
        // true marks this element and the seven after it as optional: a missing key is allowed on
        // decode, and shouldEncodeElementDefault is consulted on encode.
        pluginGeneratedSerialDescriptor.addElement("standard_retry_limit", true);
        pluginGeneratedSerialDescriptor.addElement("load_timeout", true);
        pluginGeneratedSerialDescriptor.addElement("admob_preload_buffer_size", true);
        pluginGeneratedSerialDescriptor.addElement("admob_preload_wait_timeout", true);
        pluginGeneratedSerialDescriptor.addElement("price_floor_percentages", true);
        pluginGeneratedSerialDescriptor.addElement("amazon_publisher_services_uuid", true);
        pluginGeneratedSerialDescriptor.addElement("amazon_publisher_services_leader_uuid", true);
        pluginGeneratedSerialDescriptor.addElement("amazon_publisher_services_banner_uuid", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
