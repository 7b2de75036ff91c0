// Compile-only stand-in for Jetpack Compose internals: a size in whole pixels.
package androidx.compose.ui.unit

class IntSize(val width: Int, val height: Int)
