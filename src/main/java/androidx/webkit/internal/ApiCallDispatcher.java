/*
 * Runs one of several unrelated operations as a Callable, chosen by the integer kind given at
 * construction and applied to the stored target. call() casts target to the type that kind expects
 * and returns the delegate's result. Kind 3 instead performs a settings HTTP GET inline, logging
 * the request and returning the handled response, or null on an I/O failure.
 */
package androidx.webkit.internal;

import android.util.Log;

import androidx.work.impl.utils.IdGenerator;

import app.bridge2.MultiBridge;
import app.settings.SettingsController;
import app.settings.SettingsRequest;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import http.HttpGetRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

import settings.SettingsRequestCall;

public final class ApiCallDispatcher implements Callable {
    /**
     * Its type is checked only when call() casts it, so a target that does not match kind throws
     * ClassCastException at call time, not in the constructor.
     */
    public final Object target;
    /**
     * Values 0 to 4 select their own branch; every other value, negative ones included, reaches
     * the default branch.
     */
    public final int kind;

    public ApiCallDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) target);
            case 1:
                return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface) target);
            case 2:
                return IdGenerator.b((IdGenerator) target);
            case 3:
                // Kind 3 expects a MultiBridge whose secondary field holds the SettingsController
                // carrying both the request call and its request data.
                SettingsController fetcher = (SettingsController) ((MultiBridge) target).secondary;
                SettingsRequestCall requestCall = (SettingsRequestCall) fetcher.requestCall;
                SettingsRequest requestData = (SettingsRequest) fetcher.request;
                // Dereferencing requestCall here makes a null one fail with NullPointerException
                // before the request is built.
                requestCall.getClass();
                CrashlyticsWorkers.b();
                try {
                    HashMap queryParams = SettingsRequestCall.buildQueryParams(requestData);
                    HttpGetRequest request = requestCall.buildRequest(queryParams);
                    SettingsRequestCall.applyHeaders(request, requestData);
                    String requestMessage = "Requesting settings from ".concat(requestCall.url);
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }
                    String paramsMessage = "Settings query params were: " + queryParams;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    // The response from execute() goes straight to handleResponse, whose return
                    // value becomes call()'s result.
                    return requestCall.handleResponse(request.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    return null;
                }
            case 4:
                return CrashlyticsCore.b((CrashlyticsCore) target);
            default:
                return UnclosedAdDetector.b((UnclosedAdDetector) target);
        }
    }
}
