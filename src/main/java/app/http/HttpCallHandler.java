/*
 * Single-method contract: handle a call's data together with a continuation frame and return an
 * object.
 */
package app.http;

import app.request.DownloadListener;
import app.suspendable.ContinuationFrame;

public interface HttpCallHandler {
    Object handle(DownloadListener callData, ContinuationFrame continuation);
}
