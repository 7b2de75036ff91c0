package com.velsavio.madsandroidsdk.mediations.applovin;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import com.velsavio.madsandroidsdk.events.helper.ServiceFactory;

import ya.m_2;

public abstract class AppLovinSdkState {
    public static boolean initialized = false;
    public static Object cachedValue = null;
    public static final m_2 eventChannel;
    public static final ContextScope appScope;

    static {
        DefaultScheduler defaultScheduler = Dispatchers.a;
        // Coroutines launched from appScope run on the shared IO dispatcher, so blocking work
        // started there does not run on the main thread.
        appScope = CoroutineScopeKt.a(DefaultIoScheduler.b);
        eventChannel = new m_2(new ServiceFactory(11));
        initialized = true;
    }
}
