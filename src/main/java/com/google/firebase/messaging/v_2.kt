package com.google.firebase.messaging

import com.velsavio.madsandroidsdk.events.EventParams
import com.velsavio.madsandroidsdk.events.models.DatadogModel
import com.velsavio.madsandroidsdk.events.models.EventName

/**
 * One MAds telemetry event on its way to DatadogReporter: its name and parameters, and the model
 * and JSON body the reporter builds from them once and reuses.
 */
class v_2(@JvmField val c: EventName, @JvmField val d: EventParams) {
    @JvmField
    var e_2: DatadogModel? = null

    // Empty until the reporter encodes the model.
    @JvmField
    var b: String = ""
}
