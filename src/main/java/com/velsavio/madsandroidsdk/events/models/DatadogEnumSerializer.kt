/*
 * Reads and writes the TagKey and MetricType enums as plain strings, with the enum chosen by type:
 * 0 selects TagKey and any other value selects MetricType. The descriptor, deserialize and
 * serialize all branch on the same type, so one instance always handles one enum. An unrecognised
 * string is logged as a warning and decoded as null, with no exception.
 */
package com.velsavio.madsandroidsdk.events.models

import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DatadogEnumSerializer(private val type: Int) : KSerializer<Any?> {
    /**
     * The getter builds a new descriptor on each access, and the serial name depends on type.
     */
    override val descriptor: SerialDescriptor
        get() = when (type) {
            0 -> {
                PrimitiveSerialDescriptor("DatadogModel.DatadogEventTag", PrimitiveKind.STRING)
            }

            else -> {
                PrimitiveSerialDescriptor("DatadogModel.DatadogMetric", PrimitiveKind.STRING)
            }
        }

    override fun deserialize(decoder: Decoder): Any? {
        return when (type) {
            0 -> {
                // Matching is exact and case-sensitive. For example "adFormat" keeps its capital
                // F, while "AdUnit" falls to else and yields null.
                when (val value = decoder.decodeString()) {
                    "adunit" -> TagKey.AdUnit
                    "adFormat" -> TagKey.AdFormat
                    "clientversion" -> TagKey.ClientVersion
                    "adunittype" -> TagKey.AdUnitType
                    "mediator" -> TagKey.Mediator
                    "network" -> TagKey.Network
                    "segment" -> TagKey.Segment
                    "appkey" -> TagKey.AppKey
                    "pbfloorpercentage" -> TagKey.PostBidPercentage
                    "cached" -> TagKey.Cached
                    "bundleid" -> TagKey.BundleId
                    else -> {
                        MediationUtils.log(LogLevel.WARN, "DatadogModel.DatadogEventTag could not parse: $value")
                        null
                    }
                }
            }

            else -> {
                // The wire value "sample" maps to Histogram, so decoding "histogram" yields null.
                when (val value = decoder.decodeString()) {
                    "counter" -> MetricType.Counter
                    "sample" -> MetricType.Histogram
                    else -> {
                        MediationUtils.log(LogLevel.WARN, "DatadogModel.DatadogMetric could not parse: $value")
                        null
                    }
                }
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        // A value of the wrong enum, or null, fails the cast and throws. A round trip holds only
        // if key and label equal the strings that deserialize matches.
        when (type) {
            0 -> {
                encoder.encodeString((value as TagKey).key)
            }

            else -> {
                encoder.encodeString((value as MetricType).label)
            }
        }
    }
}
