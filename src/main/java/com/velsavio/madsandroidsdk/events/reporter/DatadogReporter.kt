/*
 * Sends sampled Datadog metric events over HTTP. reportEvent finds the registered handler pair,
 * may drop the event by sample rate, builds a DatadogModel from the event's params if none is set,
 * and serializes it once into the event body before posting it. Nothing is sent until handlers
 * holds a DataDogEvent entry whose primary value is an HttpHandler and whose secondary value is a
 * URI.
 */
package com.velsavio.madsandroidsdk.events.reporter

import com.google.firebase.messaging.DatadogEvent
import com.velsavio.madsandroidsdk.events.EventKey
import com.velsavio.madsandroidsdk.events.models.DatadogEventMetric
import com.velsavio.madsandroidsdk.events.models.DatadogEventModel
import com.velsavio.madsandroidsdk.events.models.DatadogHeader
import com.velsavio.madsandroidsdk.events.models.DatadogModel
import com.velsavio.madsandroidsdk.events.models.DatadogTag
import com.velsavio.madsandroidsdk.events.models.MetricType
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpRequest
import kotlinx.serialization.json.Json
import java.net.URI

import kotlin.random.Random

internal object DatadogReporter {

    @JvmField
    val lock = Any()

    /**
     * reportEvent reads only the DataDogEvent entry and casts its values without checks, so a
     * wrong type there throws.
     */
    @JvmField
    val handlers = LinkedHashMap<ReporterEventType, ReporterPair>()

    // The app key, which the event header carries.
    @JvmField
    var datadogTag: String? = null

    @JvmStatic
    fun reportEvent(event: DatadogEvent) {
        val eventReporter = handlers[ReporterEventType.DataDogEvent] ?: return

        val params = event.params.attributes
        val sampleRate = params[EventKey.SampleRate] as? Int ?: 100
        // The sample rate is a percentage: with rate 25, only draws 0..24 out of 0..99 pass, so
        // about a quarter of events are sent. A missing or non-Int rate counts as 100 and always
        // passes, and zero or less sends nothing.
        if (sampleRate <= 0 || Random.nextInt(0, 100) >= sampleRate) {
            // Event was not picked by sampling, nothing is sent
            return
        }

        // A missing or mistyped header, metric or value logs at debug level and drops the event.
        if (event.model == null) {
            val eventMetricHeader = params[EventKey.Header] as? DatadogHeader
                ?: return MediationUtils.log(
                    LogLevel.DEBUG,
                    "DatadogEvent - ${event.name.eventName} - Param Header can not be null."
                )

            val eventMetricType = params[EventKey.Metric] as? MetricType
                ?: return MediationUtils.log(
                    LogLevel.DEBUG,
                    "DatadogEvent - ${event.name.eventName} - Param Metric can not be null."
                )

            val eventValue = params[EventKey.Value] as? Int
                ?: return MediationUtils.log(
                    LogLevel.DEBUG,
                    "DatadogEvent - ${event.name.eventName} - Param Value can not be null."
                )

            // Builds one event with one instance, named from the header's appId and the event
            // name, so appId "x" and event "load" give "x.load"; tags may be null.
            event.model = DatadogModel(
                events = listOf(
                DatadogEventModel(
                    instances = listOf(
                        DatadogEventMetric(
                            params[EventKey.Tags] as? List<DatadogTag>,
                            eventValue
                        )
                    ),
                    type = eventMetricType,
                    name = "${eventMetricHeader.appId}.${event.name.eventName}"
                )
            ),
                global = eventMetricHeader
            )
        }

        // A non-empty body is kept as it is, so a body set earlier is never overwritten.
        if (event.model != null && event.body.isEmpty()) {
            event.body = Json { ignoreUnknownKeys = true }
                .encodeToString(DatadogModel.serializer(), event.model!!)
        }
        val eventJson = event.body
        // An empty body means no request is made.
        if (eventJson.isNotEmpty()) {
            val request = HttpRequest.Builder()
                .addJsonContentTypeHeader()
                .setUri(eventReporter.secondaryReporter.value as URI)
                .setBody(eventJson)
                .build()

            (eventReporter.primaryReporter.value as HttpHandler).makeRequest(request)
        }
    }
}
