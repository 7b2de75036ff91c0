package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.j_2
import ya.d_2

/**
 * Adapts a function returning an [Offset] to [OffsetProvider]. Equality and hash code follow the
 * wrapped function.
 */
internal class OffsetProviderWrapper(private val function: () -> Offset) :
    OffsetProvider, j_2 {
    override fun provide_F1C5BW0(): Long {
        // Returns the Offset's packed Long form instead of the Offset itself.
        return function().packedValue
    }

    override val functionDelegate: d_2
        get() = function

    /**
     * Two wrappers around the same function compare equal, so hashCode must hash that same
     * function.
     */
    override fun equals(other: Any?) =
        other is OffsetProvider && other is j_2 && functionDelegate == other.functionDelegate

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
