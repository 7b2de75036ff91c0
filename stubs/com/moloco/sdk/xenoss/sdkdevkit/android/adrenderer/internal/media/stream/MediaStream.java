// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class MediaStream {
    public Object progressCallback;
    public Object errorCallback;
    public Object successCallback;
    public kotlinx.coroutines.flow.Flow<Object> statusFlow;
    public MediaStream(MediaDownloader downloader) {}
}
