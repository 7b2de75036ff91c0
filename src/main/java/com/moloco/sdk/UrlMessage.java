package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UrlMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser<UrlMessage> PARSER;
    public static final int URL_FIELD_NUMBER = 1;
    private static final UrlMessage DEFAULT_INSTANCE;
    private String url_;

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UrlMessage();
            case NEW_BUILDER:
                return new UrlMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                String str = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
                Object[] param1 = new Object[1];
                Object obj2 = "url_";
                param1[0] = obj2;
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, param1);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    Class clazz = UrlMessage.class;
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
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                com.google.firebase.messaging.r_2.b();
                return null;
        }
    }

    static {
        UrlMessage urlMessage = new UrlMessage();
        DEFAULT_INSTANCE = urlMessage;
        GeneratedMessageLite.registerDefaultInstance(UrlMessage.class, DEFAULT_INSTANCE);
    }

    public UrlMessage() {
        String str = "";
        this.url_ = str;
    }

    public static UrlMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
