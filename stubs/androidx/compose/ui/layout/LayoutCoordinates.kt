// Compile-only stand-in for Jetpack Compose internals: a laid-out node's size and root position.
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

interface LayoutCoordinates {
    val size: IntSize
}

fun LayoutCoordinates.positionInRoot(): Offset = Offset(0f, 0f)
