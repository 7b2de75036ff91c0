package com.google.firebase.messaging

import com.velsavio.madsandroidsdk.events.EventParams
import com.velsavio.madsandroidsdk.events.models.DatadogModel
import com.velsavio.madsandroidsdk.events.models.EventName

/**
 * One MAds telemetry event on its way to DatadogReporter: its name and parameters, and the model
 * and JSON body the reporter builds from them once and reuses.
 */
class DatadogEvent(@JvmField val name: EventName, @JvmField val params: EventParams) {
    @JvmField
    var model: DatadogModel? = null

    // Empty until the reporter encodes the model.
    @JvmField
    var body: String = ""
}
