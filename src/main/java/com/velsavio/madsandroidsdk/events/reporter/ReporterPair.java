/*
 * Holds two reporters, each created lazily on first access to its field by a ServiceFactory built
 * with a different number, 9 or 10.
 */
package com.velsavio.madsandroidsdk.events.reporter;

import com.velsavio.madsandroidsdk.events.helper.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

@SuppressWarnings({"MemberVisibilityCanBePrivate", "unused"})
public final class ReporterPair {
    public final Lazy primaryReporter = LazyKt.lazy(new ServiceFactory(9));
    public final Lazy secondaryReporter = LazyKt.lazy(new ServiceFactory(10));
}
