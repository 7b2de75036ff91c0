/*
 * Builds services, serializers and coroutine scopes on demand, choosing what to build from the
 * integer key given at construction. The Datadog model companions wrap it as lazy(PUBLICATION,
 * ServiceFactory(n)), so each element serializer is made on first access. Each key from 0 to 28
 * picks its own branch, and every other key builds the bid token service. The result is typed Any,
 * so each caller must cast it to what its key produces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velsavio.madsandroidsdk.events.helper

import app.http.ConnectionRetryPolicy
import com.velsavio.madsandroidsdk.events.models.DatadogEnumSerializer
import com.velsavio.madsandroidsdk.events.models.DatadogEventMetric
import com.velsavio.madsandroidsdk.events.models.DatadogEventModel
import com.velsavio.madsandroidsdk.events.models.DatadogTag
import com.velsavio.madsandroidsdk.events.models.MetricType
import com.velsavio.madsandroidsdk.events.models.TagKey
import com.velsavio.madsandroidsdk.privacy.networkdeletion.RegisterHistoryRequest
import com.velsavio.madsunityplugin.MAdsAdsManagementWrapper
import com.velsavio.oneringandroid.network.HttpHandler
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.HorizontalAlignment
import com.moloco.sdk.internal.ortb.model.VerticalAlignment
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o_2
import android.content.res.Resources
import android.os.Build
import deps.ServiceDependencies
import factory.InstanceFactory
import httpclient.HttpClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import network.BidTokenApi
import providers.DispatcherProvider
import java.net.URI
import java.util.Locale
import java.util.UUID

/**
 * type is fixed at construction and is the only state. Under PUBLICATION laziness invoke may run
 * on several threads at once for one slot, and only one of the results is kept.
 */
class ServiceFactory(private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            // Unlike key 19, this retry policy goes through InstanceFactory rather than
            // HttpClients.
            28 -> {
                InstanceFactory.create(ConnectionRetryPolicy(12))
            }
            27 -> {
            }
            26 -> {
                // Passes three separate ServiceFactory(27) function objects to o_2 without
                // invoking them.
                o_2(
                    ServiceFactory(27),
                    ServiceFactory(27),
                    ServiceFactory(27),
                )
            }
            25 -> {
                // Same shape as key 26, with only the first slot filled and the other two null.
                o_2(
                    ServiceFactory(27),
                    null,
                    null,
                )
            }
            24 -> {
                // Serial names are matched to HorizontalAlignment.values() by position, so the
                // five strings must follow the enum's declaration order. The annotation array must
                // also hold five entries, and all of them are empty.
                createAnnotatedEnumSerializer(
                    "com.moloco.sdk.internal.ortb.model.HorizontalAlignment",
                    HorizontalAlignment.values(),
                    arrayOf(
                        "start",
                        "center",
                        "end",
                        "left",
                        "right",
                    ),
                    arrayOfNulls<Array<Annotation>?>(5),
                    null,
                )
            }
            23 -> {
                // Same as key 24 for VerticalAlignment: three names in declaration order and three
                // empty annotation slots.
                createAnnotatedEnumSerializer(
                    "com.moloco.sdk.internal.ortb.model.VerticalAlignment",
                    VerticalAlignment.values(),
                    arrayOf(
                        "top",
                        "center",
                        "bottom",
                    ),
                    arrayOfNulls<Array<Annotation>?>(3),
                    null,
                )
            }
            22 -> {
                com.moloco.sdk.internal.ortb.d_2(com.moloco.sdk.internal.q_2.a.value)
            }
            21 -> {
                com.moloco.sdk.internal.k_2(com.moloco.sdk.service_locator.j_2.b())
            }
            20 -> {
                val defaultValue = com.moloco.sdk.internal.j_2.c
                // the same instance fills both of the first two slots
                val first = com.moloco.sdk.internal.ortb.model.h(defaultValue)
                // defaultValue is read once and shared by the h, b_2 and e1_2 constructions.
                com.moloco.sdk.internal.ortb.model.g1_2(
                    first,
                    first,
                    com.moloco.sdk.internal.ortb.model.b_2(defaultValue),
                    com.moloco.sdk.internal.ortb.model.e1_2(defaultValue),
                    com.moloco.sdk.internal.ortb.model.q_2(),
                )
            }
            19 -> {
                // Uses a different retry policy from key 28 and goes through HttpClients.
                HttpClients.create(ConnectionRetryPolicy(7))
            }
            18 -> {
                com.moloco.sdk.acm.http.g_2(com.moloco.sdk.acm.http.b_2.a, com.moloco.sdk.acm.http.b_2.b)
            }
            17 -> {
                MAdsAdsManagementWrapper.getFactory()
            }
            16 -> {
                MAdsAdsManagementWrapper.createFactory()
            }
            15 -> {
                MAdsAdsManagementWrapper.getInstance()
            }
            14 -> {
                MAdsAdsManagementWrapper.createInstance()
            }
            13 -> {
                // System resources are not configured for the app's current screen, so these
                // metrics do not follow app-level overrides.
                Resources.getSystem().displayMetrics
            }
            12 -> {
                ListSerializer(RegisterHistoryRequest.serializer())
            }
            11 -> {
                // Each invoke gives a new random id, so a lazy wrapper fixes one id per wrapper.
                UUID.randomUUID().toString()
            }
            10 -> {
                // The JVM system property overrides the default URL, and a malformed value makes
                // the URI constructor throw URISyntaxException.
                URI(System.getProperty("mads.metrics.url", "https://metrics.example/client_metrics"))
            }
            9 -> {
                HttpHandler()
            }
            8 -> {
                // This is an unchecked cast that throws ClassCastException if the value is not a
                // KSerializer. It is used by DatadogTag for element 0.
                TagKey.INSTANCE.value as KSerializer<*>
            }
            7 -> {
                // Used by DatadogModel for its events list.
                ListSerializer(DatadogEventModel.serializer())
            }
            // Datadog
            6 -> {
                // Decodes and encodes MetricType as a string.
                DatadogEnumSerializer(1)
            }
            5 -> {
                // Same serializer as key 1; DatadogHeader uses this one for extraTags.
                ListSerializer(DatadogTag.serializer())
            }
            4 -> {
                // Decodes and encodes TagKey as a string.
                DatadogEnumSerializer(0)
            }
            3 -> {
                // Used by DatadogEventModel for its type element.
                MetricType.INSTANCE.value as KSerializer<*>
            }
            2 -> {
                // Used by DatadogEventModel for its instances element.
                ListSerializer(DatadogEventMetric.serializer())
            }
            1 -> {
                // Used by DatadogEventMetric for its tags element.
                ListSerializer(DatadogTag.serializer())
            }
            // Scopes
            0 -> {
                // No Job is passed, so CoroutineScope adds a plain Job, and one failing child
                // cancels the whole scope.
                CoroutineScope(Dispatchers.IO)
            }
            else -> {
                // Reached for every key outside 0 to 28, negatives included, and logs on each
                // build.
                MolocoLogger.info("ServerBidTokenService", "Creating BidTokenService instance")
                com.moloco.sdk.internal.services.bidtoken.y(
                    BidTokenApi(
                        HttpClients.create(
                            com.moloco.sdk.internal.http.a_2(
                                com.moloco.sdk.service_locator.e.a().a(),
                                com.moloco.sdk.service_locator.e.b().a(),
                                0,
                            ),
                        ),
                        com.moloco.sdk.internal.services.bidtoken.k_2(),
                        com.moloco.sdk.internal.services.bidtoken.g_2(
                            Locale.getDefault().language,
                            Build.MANUFACTURER ?: "",
                            Build.MODEL ?: "",
                            Build.HARDWARE ?: "",
                        ),
                    ),
                    CoroutineScope(SupervisorJob() + Dispatchers.IO),
                    ServiceDependencies(
                        DispatcherProvider(21),
                        com.moloco.sdk.internal.services.i_2(),
                    ),
                )
            }
        }
    }
}
