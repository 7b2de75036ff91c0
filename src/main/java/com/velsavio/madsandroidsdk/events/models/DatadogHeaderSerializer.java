/*
 * Converts a DatadogHeader to and from five required elements: environment, extraTags, platform,
 * appVersion and appId, at indices 0 to 4. The four strings use the built-in string serializer.
 * extraTags uses slot 1 of DatadogHeader.serializers, so the slot number matches the element index
 * rather than starting at 0. DatadogModelSerializer delegates its "global" element to this
 * INSTANCE, so any header error surfaces while a DatadogModel is being decoded. Decoding tracks
 * the elements it receives in a bit mask and fails unless all five were seen.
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
import kotlinx.serialization.internal.StringSerializer;

public final class DatadogHeaderSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;

    public static final DatadogHeaderSerializer INSTANCE = new DatadogHeaderSerializer();

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = DatadogHeader.serializers;
        // The order must match indices 0 to 4. Only index 1 needs a lazily resolved serializer,
        // and every other entry is a string.
        return new KSerializer[]{
                StringSerializer.INSTANCE,
                (KSerializer) serializers[1].getValue(),
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogHeader.serializers;
        // Bit mask of the elements that were read
        int seen = 0;
        String environment = null;
        List extraTags = null;
        String platform = null;
        String appVersion = null;
        String appId = null;
        boolean decoding = true;

        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    environment = composite.decodeStringElement(descriptor, 0);
                    seen = seen | 1;
                    break;
                case 1:
                    // The earlier extraTags value is passed as the previous value to the element
                    // decode.
                    extraTags = (List) composite.decodeSerializableElement(
                            descriptor, 1, (KSerializer) serializers[1].getValue(),
                            extraTags);
                    seen = seen | 2;
                    break;
                case 2:
                    platform = composite.decodeStringElement(descriptor, 2);
                    seen = seen | 4;
                    break;
                case 3:
                    appVersion = composite.decodeStringElement(descriptor, 3);
                    seen = seen | 8;
                    break;
                case 4:
                    appId = composite.decodeStringElement(descriptor, 4);
                    seen = seen | 16;
                    break;
                default:
                    // An unexpected index goes to AdapterDispatcher.throwUnknownField. If that
                    // call returns, null is returned instead of a header.
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // If every element except appId arrives, seen = 15, and 15 & 31 = 15, which is not 31. The
        // exception receives 15 and 31, so the missing bit 16 identifies appId as absent.
        if ((seen & 31) != 31) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, descriptor);
        }
        // This point is reached only with all five bits set, so each string and extraTags has been
        // assigned by its decode call.
        return new DatadogHeader(environment, extraTags, platform, appVersion, appId);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        DatadogHeader header = (DatadogHeader) o;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] serializers = DatadogHeader.serializers;
        // The elements are written in index order, and each is always written because none is
        // optional.
        composite.encodeStringElement(descriptor, 0, header.environment);
        composite.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), header.extraTags);
        composite.encodeStringElement(descriptor, 2, header.platform);
        composite.encodeStringElement(descriptor, 3, header.appVersion);
        composite.encodeStringElement(descriptor, 4, header.appId);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                "com.velsavio.madsandroidsdk.events.models.DatadogHeader", INSTANCE, 5);
        // All five elements are flagged as required. Their order here sets the indices used in
        // both the switch and serialize.
        builder.addElement("environment", false);
        builder.addElement("extraTags", false);
        builder.addElement("platform", false);
        builder.addElement("appVersion", false);
        builder.addElement("appId", false);
        descriptor = builder;
    }
}
