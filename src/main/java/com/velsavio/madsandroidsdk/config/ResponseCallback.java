package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.privacy.networkdeletion.NetworkDeletionApiClient;
import com.velsavio.oneringandroid.network.HttpResponse;
import core.Unit;
import functions.Consumer;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Consumer that completes a deferred with an HttpResponse. kind selects how.
 */
public final class ResponseCallback implements Consumer {
    public final int kind;
    public final CompletableDeferred deferred;

    public ResponseCallback(CompletableDeferred completableDeferred, int kind) {
        this.kind = kind;
        this.deferred = completableDeferred;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 completes the deferred directly and returns Unit. Every other kind goes to
        // NetworkDeletionApiClient.completeWithResponse.
        switch (this.kind) {
            case 0: {
                HttpResponse response = (HttpResponse) object;
                this.deferred.complete(response);
                return Unit.INSTANCE;
            }
            default:
                return NetworkDeletionApiClient.completeWithResponse(this.deferred, (HttpResponse) object);
        }
    }
}
