/*
 * Lists the kinds of event reporter; DataDogEvent is its only member.
 */
package com.velsavio.madsandroidsdk.events.reporter;

public enum ReporterEventType {
    DataDogEvent
}
