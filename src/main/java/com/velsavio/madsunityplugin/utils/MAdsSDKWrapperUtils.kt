/*
 * Converts between the SDK's enum types and the plain integer codes the Unity side uses. Each
 * lookup is a fixed when table. Codes outside a table give null instead of throwing, so callers
 * must check for null.
 */
package com.velsavio.madsunityplugin.utils

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.utils.BannerPosition
import com.velsavio.madsandroidsdk.utils.BannerSizeType

class MAdsSDKWrapperUtils {
    companion object {
        // Maps an ad format to the numeric id passed to the Unity side
        internal fun getAdFormatIdFromAdFormat(adFormat: AdFormat): Int {
            // The when has no else, so a new AdFormat value must be given an id here before this
            // compiles. The id 3 is not used.
            return when (adFormat) {
                AdFormat.Banner -> 1
                AdFormat.Interstitial -> 2
                AdFormat.RewardedVideo -> 4
                AdFormat.MREC -> 5
            }
        }

        internal fun getBannerPositionfromId(bannerPositionId: Int): BannerPosition? {
            // Codes 0 to 2 are the top row from start to end, 3 is center, and 4 to 6 are the
            // bottom row. For example, 5 gives bottom center, and 7 or -1 gives null.
            return when (bannerPositionId) {
                0 -> BannerPosition.TOP_START
                1 -> BannerPosition.TOP_CENTER_HORIZONTAL
                2 -> BannerPosition.TOP_END
                3 -> BannerPosition.CENTER
                4 -> BannerPosition.BOTTOM_START
                5 -> BannerPosition.BOTTOM_CENTER_HORIZONTAL
                6 -> BannerPosition.BOTTOM_END
                else -> null
            }
        }

        internal fun getBannerSizeType(sizeType: Int): BannerSizeType? {
            // Only 0 and 1 are known codes; any other code gives null.
            return when (sizeType) {
                0 -> BannerSizeType.STANDARD
                1 -> BannerSizeType.ADAPTIVE
                else -> null
            }
        }
    }
}
