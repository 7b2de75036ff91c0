/*
 * The builder stores typed values as JSON primitives, and build hands out a copy, so later setter
 * calls on the same builder do not change a built Segmentation.
 */
package com.velsavio.madsandroidsdk.parameters

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * User segments sent with the LiveOps config request.
 */
class Segmentation private constructor(val segments: Map<String, JsonElement>?) {

    class Builder {
        private val segments = LinkedHashMap<String, JsonElement>()

        /**
         * A repeated key replaces the earlier value but keeps its first position in the map.
         */
        fun setString(key: String, value: String): Builder = apply { segments[key] = JsonPrimitive(value) }

        fun setInt(key: String, value: Int): Builder = apply { segments[key] = JsonPrimitive(value) }

        fun setDouble(key: String, value: Double): Builder = apply { segments[key] = JsonPrimitive(value) }

        fun setBool(key: String, value: Boolean): Builder = apply { segments[key] = JsonPrimitive(value) }

        fun build(): Segmentation = Segmentation(LinkedHashMap(segments))
    }
}
