/*
 * Base type for renderer errors, carrying a message and two flags, retryable and fatal, that are
 * set once in the constructor.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

/**
 * Represents errors that occur during template ad rendering.
 */
public abstract class RendererError {
    public static final kotlin.Lazy defaultFactory;
    public final String message;
    public final boolean retryable;
    public final boolean fatal;

    static {
        com.moloco.sdk.service_locator.SharedLambda initializer = new com.moloco.sdk.service_locator.SharedLambda(22);
        // kotlin.lazy waits to run the SharedLambda initializer until defaultFactory's value is
        // first read, then keeps that result.
        defaultFactory = kotlin.LazyKt.lazy(initializer);
    }

    public RendererError(String message, boolean retryable, boolean fatal) {
        this.message = message;
        this.retryable = retryable;
        this.fatal = fatal;
    }

    public String getMessage() {
        return message;
    }
}
