// Compile-only stand-in for Jetpack Compose internals: the window's focus through LocalWindowInfo.
package androidx.compose.ui.platform

interface WindowInfo {
    val isWindowFocused: Boolean
}

object LocalWindowInfo {
    val current: WindowInfo = object : WindowInfo {
        override val isWindowFocused = false
    }
}
