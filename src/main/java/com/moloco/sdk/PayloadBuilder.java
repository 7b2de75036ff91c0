/*
 * Builder for a MessageCore protobuf-lite message that fills it through twelve setters. Each
 * setter first calls copyOnWrite, so a builder whose message was already built gets a private copy
 * before it changes anything. It then hands the working instance and the value to the matching
 * static MessageCore setter. The setters return void, so calls can't be chained.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setDeviceInfo(DeviceInfo value0) {
        copyOnWrite();
        // This cast, repeated in every setter, succeeds only when the builder was created from a
        // MessageCore. Any other message makes each setter throw ClassCastException.
        MessageCore.setDeviceInfo((MessageCore)this.instance, value0);
    }

    public final void setAppInfo(AppInfo value0) {
        copyOnWrite();
        MessageCore.setAppInfo((MessageCore)this.instance, value0);
    }

    public final void setSessionInfo(SessionInfo value0) {
        copyOnWrite();
        MessageCore.setSessionInfo((MessageCore)this.instance, value0);
    }

    public final void setSdkInfo(SdkInfo value0) {
        copyOnWrite();
        MessageCore.setSdkInfo((MessageCore)this.instance, value0);
    }

    public final void setNetworkInfo(NetworkInfo2 value0) {
        copyOnWrite();
        MessageCore.setNetworkInfo((MessageCore)this.instance, value0);
    }

    public final void setTimestamp(Timestamp value0) {
        copyOnWrite();
        MessageCore.setTimestamp((MessageCore)this.instance, value0);
    }

    public final void setRequestInfo(RequestInfo value0) {
        copyOnWrite();
        MessageCore.setRequestInfo((MessageCore)this.instance, value0);
    }

    public final void setUserInfo(UserInfo value0) {
        copyOnWrite();
        MessageCore.setUserInfo((MessageCore)this.instance, value0);
    }

    public final void setScreenInfo(ScreenInfo value0) {
        copyOnWrite();
        MessageCore.setScreenInfo((MessageCore)this.instance, value0);
    }

    public final void setPlacementInfo(PlacementInfo value0) {
        copyOnWrite();
        MessageCore.setPlacementInfo((MessageCore)this.instance, value0);
    }

    public final void setPrivacyInfo(PrivacyInfo value0) {
        copyOnWrite();
        MessageCore.setPrivacyInfo((MessageCore)this.instance, value0);
    }

    public final void setExtras(Extras value0) {
        copyOnWrite();
        MessageCore.setExtras((MessageCore)this.instance, value0);
    }

    /**
     * The superclass derives the working instance from value0, so value0 must be a MessageCore for
     * the setters' casts to hold.
     */
    public PayloadBuilder(final GeneratedMessageLite value0) {
        super(value0);
    }
}
