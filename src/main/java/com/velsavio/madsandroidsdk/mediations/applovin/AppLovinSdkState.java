/*
 * Holds process-wide static state: a coroutine scope on the IO dispatcher, a random UUID string
 * that is generated on first access and reused afterwards, a cached-value slot that starts null,
 * and a flag the static initializer sets to true.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.UUID;

public abstract class AppLovinSdkState {
    public static boolean initialized = false;
    public static Object cachedValue = null;
    public static final Lazy<String> eventChannel;
    public static final CoroutineScope appScope;

    static {
        appScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        eventChannel = LazyKt.lazy(() -> UUID.randomUUID().toString());
        initialized = true;
    }
}
