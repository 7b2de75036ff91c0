package com.velsavio.madsandroidsdk.utils

/**
 * STANDARD is the fixed default size of the format; ADAPTIVE lets the network size the banner to
 * a width.
 */
enum class BannerSizeType {
    STANDARD,
    ADAPTIVE;

    companion object {
        val defaultBannerSizeType = STANDARD
    }
}
