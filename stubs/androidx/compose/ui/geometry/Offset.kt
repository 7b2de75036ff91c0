// Compile-only stand-in for Jetpack Compose internals: a position in pixels.
package androidx.compose.ui.geometry

class Offset(val x: Float, val y: Float)
