package com.velsavio.madsandroidsdk.events.reporter;

import com.velsavio.madsandroidsdk.events.helper.ServiceFactory;

import reporting.EventReporter;

@SuppressWarnings({"MemberVisibilityCanBePrivate", "unused"})
public final class ReporterPair {
    public final EventReporter primaryReporter = new EventReporter(new ServiceFactory(9));
    public final EventReporter secondaryReporter = new EventReporter(new ServiceFactory(10));
}
