/*
 * Converts a DatadogTag to and from two required elements, "tagName" and "tagVal". tagName holds a
 * TagKey and is serialized through slot 0 of DatadogTag.serializers; tagVal is a plain string.
 * Here INSTANCE is assigned inside the static block, immediately before the descriptor that
 * captures it. After the usual missing-field check, deserialize also rejects a null tag name.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.velsavio.madsandroidsdk.mediations.admob.AdapterDispatcher;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DatadogTagSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is left unassigned at its declaration and set in the static block. That keeps its
     * assignment before the descriptor construction that needs it.
     */
    public static final DatadogTagSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 0 supplies the TagKey serializer for tagName, and tagVal uses the built-in string
        // serializer.
        return new KSerializer[]{
                (KSerializer) DatadogTag.serializers[0].getValue(),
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
        Lazy[] serializers = DatadogTag.serializers;
        TagKey name = null;
        boolean decoding = true;
        // Bit mask of the elements that were read
        int seen = 0;
        String value = null;

        while (decoding) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The TagKey is decoded with the lazily resolved slot 0 serializer, and the
                    // earlier value is passed back as the previous value.
                    name = (TagKey) composite.decodeSerializableElement(
                            descriptor, 0, (KSerializer) serializers[0].getValue(),
                            name);
                    seen = seen | 1;
                    break;
                case 1:
                    value = composite.decodeStringElement(descriptor, 1);
                    seen = seen | 2;
                    break;
                default:
                    AdapterDispatcher.throwUnknownField(index);
                    return null;
            }
        }

        composite.endStructure(descriptor);
        // A tag with only tagVal gives seen = 2, and 2 & 3 = 2, which is not 3, so the
        // missing-field exception fires before the null-name check.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
        }
        // A name whose bit is set but whose decoded value is null is rejected here with a
        // SerializationException.
        if (name == null) {
            throw new SerializationException("DatadogTag requires a known tagName");
        }
        return new DatadogTag(name, value);
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        DatadogTag tag = (DatadogTag) o;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // The Java fields name and value are written under the serial names "tagName" and
        // "tagVal". Changing the addElement strings therefore changes the encoded keys, not the
        // fields.
        composite.encodeSerializableElement(descriptor, 0, (KSerializer) DatadogTag.serializers[0].getValue(), tag.name);
        composite.encodeStringElement(descriptor, 1, tag.value);
        composite.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        // This must run before the builder below, because the descriptor is constructed with
        // INSTANCE.
        INSTANCE = new DatadogTagSerializer();
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                "com.velsavio.madsandroidsdk.events.models.DatadogTag", INSTANCE, 2);
        builder.addElement("tagName", false);
        builder.addElement("tagVal", false);
        descriptor = builder;
    }
}
