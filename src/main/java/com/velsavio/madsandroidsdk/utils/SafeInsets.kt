package com.velsavio.madsandroidsdk.utils

/**
 * Top and left insets in pixels.
 */
class SafeInsets {
    var top: Int = 0
    var left: Int = 0
}
