/*
 * Defines a protobuf-lite message with no fields, and dynamicMethod answers each runtime request
 * for it. The static initializer creates and registers the one default instance before any other
 * use. getDefaultInstance, newBuilder and the lazily built parser all start from that instance.
 * newBuilder goes through createBuilder, which asks dynamicMethod for NEW_BUILDER.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptyBuildableMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser<EmptyBuildableMessage> PARSER;
    private static final EmptyBuildableMessage DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyBuildableMessage();
            case NEW_BUILDER:
                return new EmptyBuildableMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                String str = "\0\0";
                Object[] obj = null;
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, obj);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy init: PARSER is volatile, so a thread that reads it as
                // non-null sees a fully built parser, and the re-read under the class lock means
                // concurrent first callers create just one.
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = EmptyBuildableMessage.class;
                    synchronized (clazz) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 so the runtime treats every instance as initialized, since there are
                // no fields to check.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                com.google.firebase.messaging.r_2.b();
                return null;
        }
    }

    static {
        DEFAULT_INSTANCE = new EmptyBuildableMessage();
        GeneratedMessageLite.registerDefaultInstance(EmptyBuildableMessage.class, DEFAULT_INSTANCE);
    }

    public static EmptyBuildableMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EmptyBuildableMessageBuilder newBuilder() {
        // The cast holds because createBuilder dispatches to the NEW_BUILDER case above, which
        // returns an EmptyBuildableMessageBuilder.
        return (EmptyBuildableMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }
}
