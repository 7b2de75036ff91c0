/*
 * Width and height are stored in dp. sizeInPixels converts both with dpToPx on every read, and
 * nothing is cached.
 */
package com.velsavio.madsandroidsdk.utils

import android.util.Size
import com.velsavio.madsandroidsdk.utils.BannerUtils.Companion.dpToPx

/**
 * The standard banner sizes, width and height in dp.
 */
enum class BannerDefaults(val width: Int, val height: Int) {
    BANNER(BannerUtils.BANNER_WIDTH, BannerUtils.BANNER_HEIGHT),
    LEADERBOARD(BannerUtils.LEADERBOARD_WIDTH, BannerUtils.LEADERBOARD_HEIGHT),
    MREC(BannerUtils.MREC_BANNER_WIDTH, BannerUtils.MREC_BANNER_HEIGHT);

    val sizeInPixels: Size
        get() = Size(width.dpToPx(), height.dpToPx())
}
