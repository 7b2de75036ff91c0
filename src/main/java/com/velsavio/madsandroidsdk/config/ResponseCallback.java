package com.velsavio.madsandroidsdk.config;

import com.velsavio.oneringandroid.network.HttpResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Consumer that completes a deferred with an HttpResponse. kind selects how.
 */
public final class ResponseCallback implements Function1<Object, Object> {
    public final int kind;
    public final CompletableDeferred deferred;

    public ResponseCallback(CompletableDeferred completableDeferred, int kind) {
        this.kind = kind;
        this.deferred = completableDeferred;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 completes the deferred directly and returns Unit. Every other kind is the
        // NetworkDeletionApiClient completeWithResponse, which completes it the same way.
        switch (this.kind) {
            case 0: {
                HttpResponse response = (HttpResponse) object;
                this.deferred.complete(response);
                return Unit.INSTANCE;
            }
            default:
                this.deferred.complete((HttpResponse) object);
                return Unit.INSTANCE;
        }
    }
}
