/*
 * Defines a fieldless protobuf-lite message, and dynamicMethod answers each runtime request for
 * it. All requests share one default instance that the static initializer creates and registers.
 * No static newBuilder is exposed, but the NEW_BUILDER case still lets the runtime wrap the
 * default in an EmptyMessageBuilder.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EmptyMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser<EmptyMessage> PARSER;
    private static final EmptyMessage DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage();
            case NEW_BUILDER:
                return new EmptyMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                String str = "\0\0";
                Object[] obj = null;
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, obj);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates one shared parser: the volatile read skips the lock once PARSER
                // is set, and the second read under the lock stops two first callers from each
                // creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = EmptyMessage.class;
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
                // A constant 1 marks every instance initialized, since the message has nothing
                // required to check.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                com.google.firebase.messaging.r_2.b();
                return null;
        }
    }

    static {
        DEFAULT_INSTANCE = new EmptyMessage();
        // Registration lets the protobuf runtime find this default by class, and the static
        // initializer runs it before any use of the class.
        GeneratedMessageLite.registerDefaultInstance(EmptyMessage.class, DEFAULT_INSTANCE);
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
