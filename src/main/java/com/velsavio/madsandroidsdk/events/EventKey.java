/*
 * Lists the attribute keys an event can carry, including metric and tags.
 */
package com.velsavio.madsandroidsdk.events;

public enum EventKey {
    AppId,
    AppVersion,
    Environment,
    Platform,
    Header,
    Metric,
    Value,
    SampleRate,
    Tags
}
