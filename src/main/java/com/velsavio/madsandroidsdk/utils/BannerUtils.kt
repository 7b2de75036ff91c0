/*
 * Sizes and places banner ad views inside a FrameLayout parent. Callers choose a default size from
 * the ad format and a cached tablet flag. setViewPosition sets the layout gravity, and
 * setBannerSafeInsets sets the top and left margins, keeping top positions clear of a display
 * cutout. setBannerViewScale then shrinks the view to a requested dp width, with a pivot chosen
 * from that gravity. Safe insets and the tablet flag are computed once and cached in companion
 * fields, and dp/px conversions use the system display density. Each layout method casts
 * layoutParams to FrameLayout.LayoutParams, so the view must already carry such params.
 */
package com.velsavio.madsandroidsdk.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import com.velsavio.madsandroidsdk.base.AdFormat
import com.solrodex.subway.surfers.game.R
import kotlin.math.roundToInt

internal abstract class BannerUtils {
    companion object {
        const val BANNER_WIDTH = 320
        const val BANNER_HEIGHT = 50
        const val MREC_BANNER_WIDTH = 300
        const val MREC_BANNER_HEIGHT = 250
        const val LEADERBOARD_WIDTH = 728
        const val LEADERBOARD_HEIGHT = 90
        @JvmStatic
        private val displayMetrics by lazy {
            // Read once on first use from the system Resources; because it is lazy, the density is
            // never refreshed if the display changes later.
            val displayMetrics = Resources.getSystem().displayMetrics
            return@lazy displayMetrics
        }
        /**
         * Filled on the first getSafeInsets call and returned for every later call, whatever
         * activity is passed then.
         */
        private var safeInsetsCache: SafeInsets? = null
        private var isTabletCache: Boolean? = null
        internal fun getSafeInsets(activity : Activity) : SafeInsets {
            val v = safeInsetsCache
            if(v != null)
                return v
            val insets = SafeInsets()
            // The cache is set before the cutout is read, so if the window has no root insets yet,
            // for example before it is attached, the default-constructed insets are cached and
            // kept.
            safeInsetsCache = insets
            // Display cutouts exist from API 28; only the top and left safe insets are copied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val displayCutout = activity.window?.decorView?.rootWindowInsets?.displayCutout
                displayCutout?.let {
                    insets.top = it.safeInsetTop
                    insets.left = it.safeInsetLeft
                }
            }
            return insets
        }
        fun getBannerDefaultSize(context: Context, adFormat: AdFormat) : BannerDefaults {
            // MREC takes priority over device type; otherwise tablets get the leaderboard size and
            // phones the standard banner.
            if(adFormat == AdFormat.MREC)
                return BannerDefaults.MREC
            return if (isTablet(context)) BannerDefaults.LEADERBOARD else BannerDefaults.BANNER
        }
        fun isTablet(context: Context? = null) : Boolean {
            isTabletCache?.let { return it }
            // With neither an argument nor a stored context, this returns false without caching,
            // so a later call can still read the resource.
            val c = context ?: MediationUtils.getContext() ?: return false
            val ret = c.getResources().getBoolean(R.bool.isTablet)
            isTabletCache = ret
            return ret
        }
        fun getDisplayWidthInPixels(): Int {
            return displayMetrics.widthPixels
        }

        fun Int.dpToPx(): Int {
            // Rounds to the nearest pixel; e.g. 50 dp at density 2.75 is 137.5, which becomes 138.
            return (this * displayMetrics.density).roundToInt()
        }

        fun Float.dpToPx(): Int {
            return (this * displayMetrics.density).roundToInt()
        }

        fun Int.pxToDp(): Int {
            return (this / displayMetrics.density).roundToInt()
        }

        fun Float.pxToDp(): Int {
            return (this / displayMetrics.density).roundToInt()
        }

        /**
         * Returns the margins it actually applied, so callers can account for them.
         */
        internal fun setBannerSafeInsets(activity: Activity, bannerView: View, position: BannerPosition, topOffset: Int, leftOffset: Int) : SafeInsets {
            var safeInsets = BannerUtils.getSafeInsets(activity)
            val localSafeInsets = SafeInsets()
            when(position) {
                BannerPosition.TOP_CENTER_HORIZONTAL, BannerPosition.TOP_END, BannerPosition.TOP_START -> {
                    val top = safeInsets.top
                    // Top positions use the larger of the requested offset and the cutout inset;
                    // e.g. offset 20 with a 90 px cutout gives 90, and offset 120 gives 120.
                    localSafeInsets.top = if(topOffset > top) topOffset else top
                    localSafeInsets.left = leftOffset
                }
                else -> {
                    // Other positions take the offsets unchanged, and left never comes from the
                    // cutout.
                    localSafeInsets.top = topOffset
                    localSafeInsets.left = leftOffset
                }
            }
            val frameLayout : FrameLayout.LayoutParams?
            val layoutParams = bannerView.layoutParams
            // Throws if layoutParams is null or is not a FrameLayout.LayoutParams.
            frameLayout = layoutParams as FrameLayout.LayoutParams
            frameLayout.topMargin = localSafeInsets.top
            frameLayout.leftMargin = localSafeInsets.left
            return localSafeInsets
        }
        /**
         * Width arrives in dp and is converted to px. Example: with a default of 960x150 px and a
         * width of 640 px, height is round(150*640/960) = 100 and the scale is 0.667.
         */
        internal fun setBannerViewScale(bannerView: View, defaultSizeInPixels: Size, width: Float): Size {
            var width = width.dpToPx()
            val height: Int
            // A width of zero or less, or wider than the default, falls back to the default size.
            if (width > defaultSizeInPixels.width || width <= 0) {
                width = defaultSizeInPixels.width
                height = defaultSizeInPixels.height
            } else {
                height = if (width < defaultSizeInPixels.width)
                    (defaultSizeInPixels.height * (width.toFloat() / defaultSizeInPixels.width.toFloat())).roundToInt()
                else
                    defaultSizeInPixels.height
            }
            val finalBannerSize = Size(width, height)
            // Reached on fallback or an exact match; the view is reset to unscaled with a centre
            // pivot, and the default size is returned.
            if (finalBannerSize.width >= defaultSizeInPixels.width) {
                //do not scale if the scale is >=1f
                bannerView.scaleX = 1f
                bannerView.scaleY = 1f
                bannerView.pivotX = bannerView.width.toFloat() / 2
                bannerView.pivotY = bannerView.height.toFloat() / 2
                return defaultSizeInPixels //return a size using the original size to not exceed the dimensions
            } else {
                // One scale is used on both axes, so the aspect ratio of the default size is kept.
                val scale = finalBannerSize.width.toFloat() / defaultSizeInPixels.width
                bannerView.scaleX = scale
                bannerView.scaleY = scale
                //pick the pivot from the gravity
                val frameLayout = (bannerView.layoutParams as FrameLayout.LayoutParams)
                // The pivot sits on the edge or corner the gravity anchors to, so the banner
                // shrinks toward it and stays flush with its margins. The pivot is computed from
                // the default pixel size, not the measured size.
                if (frameLayout.gravity == BannerPosition.TOP_START.gravity) {
                    //if it is top-left, we need to scale from the 0,0 so not to move
                    bannerView.pivotX = 0f
                    bannerView.pivotY = 0f
                    return finalBannerSize
                }
                if (frameLayout.gravity == BannerPosition.TOP_CENTER_HORIZONTAL.gravity) {
                    bannerView.pivotX = defaultSizeInPixels.width.toFloat() / 2
                    bannerView.pivotY = 0f
                    return finalBannerSize
                }
                if (frameLayout.gravity == BannerPosition.TOP_END.gravity) {
                    bannerView.pivotX = defaultSizeInPixels.width.toFloat()
                    bannerView.pivotY = 0f
                    return finalBannerSize
                }
                if (frameLayout.gravity == BannerPosition.CENTER.gravity) {
                    bannerView.pivotX = defaultSizeInPixels.width.toFloat() / 2
                    bannerView.pivotY = defaultSizeInPixels.height.toFloat() / 2
                    return finalBannerSize
                }
                if (frameLayout.gravity == BannerPosition.BOTTOM_START.gravity) {
                    bannerView.pivotX = 0f
                    bannerView.pivotY = defaultSizeInPixels.height.toFloat()
                    return finalBannerSize
                }
                if (frameLayout.gravity == BannerPosition.BOTTOM_CENTER_HORIZONTAL.gravity) {
                    //if is centered horizontally at the bottom, we need to scale from the bottom in Y and defaultSizeInPixels.width/2 on X so not to move
                    bannerView.pivotX = defaultSizeInPixels.width.toFloat() / 2
                    bannerView.pivotY = defaultSizeInPixels.height.toFloat()
                    return finalBannerSize
                }
                if (frameLayout.gravity == BannerPosition.BOTTOM_END.gravity) {
                    //we need to change the pivot so it doesn't move
                    bannerView.pivotX = defaultSizeInPixels.width.toFloat()
                    bannerView.pivotY = defaultSizeInPixels.height.toFloat()
                }
            }
            // BOTTOM_END also ends here; any unmatched gravity keeps the view's previous pivot.
            return finalBannerSize
        }

        /**
         * Must run before setBannerViewScale, which picks its pivot from the gravity set here.
         */
        internal fun setViewPosition(internalView: View, position: BannerPosition) {
            val layoutParams = (internalView.layoutParams as FrameLayout.LayoutParams)
            layoutParams.gravity = position.gravity
        }
    }
}
