/*
 * Wraps a payload and an integer kind, and when invoked runs the single task that kind selects,
 * casting the payload to the type that branch expects. Branches index renderer events by URL,
 * flatten a VAST response into a result, fire click, shown and privacy callbacks, read compose
 * state, open a browser, build event IDs, hand back iterators, and decode a bitmap. The decode
 * branch reads bounds and EXIF data through peeked views of one source before the final decode
 * consumes it, then flips or rotates the result in software. A payload of the wrong type for its
 * kind fails at the cast.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.exifinterface.media.ExifInterface
import buffer.PeekSource
import buffer.SourceWrapper
import capture.ResultHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdShowHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.RendererEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastDocument
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastResponse
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.LinearCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.NonLinearCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.TrackingEvents
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionClickEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer
import decode.BitmapRequest
import decode.DecodeResult
import decode.DefaultPaint
import decode.DensityImageInfo
import decode.InputStreamAdapter
import decode.Orientation
import decode.SupportedMimeTypes
import functions.Consumer
import functions.Supplier
import app.multi.VariantHolder
import buffer.EventIds
import ui.compose.painter.StateHolder
import request.StateValue
import size.SizeMode
import app.http.WrappedInputStream
import tracking.AdEvent
import tv.superawesome.sdk.publisher.SAInterstitialAd
import util.Sizing
import uuid.UuidProvider
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

private const val BITMAP_FACTORY_ERROR_MESSAGE: String =
    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."

/**
 * The kind picks the branch in invoke. Kinds 0 through 12 have their own branches, and any other
 * value, negatives included, falls to the Iterable branch.
 */
class MultiTaskAction(val payload: Any?, val kind: Int) : Supplier<Any?> {

    /**
     * Only the response is kept as the payload, and the kind is fixed at 2, the VAST flattening
     * branch.
     */
    constructor(document: VastDocument?, response: VastResponse?) : this(response, 2)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val events = (payload as VariantHolder).value as Set<RendererEvent>

                // Builds a map from each URL to every event whose URLs contain it. For example,
                // events A with u1 and u2 and B with u2 give u1 to [A] and u2 to [A, B]. A URL
                // that repeats in the flattened list becomes a single key.
                events.flatMap { it.urls() }
                    .associateWith { url -> events.filter { it.urls().contains(url) } }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onPrivacyPolicyClicked = payload as Consumer<String>
                // The handler receives a fixed URL, and the branch returns Unit instead of a
                // value.
                onPrivacyPolicyClicked.invoke("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                Unit
            }
            2 -> {
                val response = payload as VastResponse?

                val impressionUrls = ArrayList<String>()
                val primaryTrackingUrls = ArrayList<String>()
                val secondaryTrackingUrls = ArrayList<String>()
                // These two lists get exactly one entry per VAST tag, even when that entry is
                // empty, so index i in each refers to the same tag.
                val companionResources: MutableList<ArrayList<String>> = ArrayList()
                val companionClickUrls: MutableList<List<String>> = ArrayList()

                // A null response yields a result whose lists are all empty.
                if (response != null) {
                    for (tag in response.verifiedAdsByVastTag) {
                        val tagCompanionResources = ArrayList<String>()
                        val tagClickUrls = ArrayList<String>()
                        // Only entries without a wrapper URL are used.
                        val ads = tag.filter { ad -> ad.wrapperUrl.isNullOrBlank() }
                        for (ad in ads) {
                            when (val creative = ad.creative) {
                                is LinearCreative -> {
                                    val linearAd = creative.value
                                    impressionUrls.addAll(linearAd.impressionUrls)
                                    val trackingEvents = linearAd.trackingEvents
                                    if (trackingEvents != null) {
                                        primaryTrackingUrls.addAll(trackingEvents.primaryUrls)
                                        secondaryTrackingUrls.addAll(trackingEvents.secondaryUrls)
                                    }
                                    tagCompanionResources.addAll(linearAd.companionResources)
                                }
                                is NonLinearCreative -> tagClickUrls.addAll(creative.urls)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        companionResources.add(tagCompanionResources)
                        companionClickUrls.add(tagClickUrls)
                    }
                }

                VastResult(
                    impressionUrls,
                    TrackingEvents(null, primaryTrackingUrls, secondaryTrackingUrls),
                    companionResources,
                    companionClickUrls
                )
            }
            3 -> {
                val target = payload as CompanionRenderer

                // Tracking runs before the click event is dispatched.
                target.tracker.track(target.url)
                target.dispatch(CompanionClickEvent)
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val isLoading: MutableState<Boolean> =
                    payload as MutableState<Boolean>

                isLoading.value
            }

            5 -> {
                val host = payload as AdShowHost

                // Nothing happens when no listener is set.
                host.adShowListener?.onShown()
                Unit
            }
            6 -> {
                val event: AdEvent = payload as AdEvent
                // The event's own timestamp is passed along with it.
                EventIds.create(event, event.timestamp)
            }
            7 -> {
                val ad = payload as SAInterstitialAd

                val browserUrl = "https://ads.superawesome.tv/v2/safead"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl))
                // Failing to launch the browser is logged and swallowed, and the branch returns
                // null either way.
                try {
                    ad.startActivity(intent)
                } catch (ex: Exception) {
                    Log.d("SuperAwesome", "Couldn't start browser in SABannerAd: " + ex.message)
                }

                null
            }
            8 -> {
                val holder = payload as StateHolder
                // The cast fails if the held value is not a StateValue.
                holder.state.value as StateValue
            }

            9 -> {
                val request = payload as BitmapRequest

                // Fetch the bitmap bounds to determine how to transform it.
                val boundsOptions = BitmapFactory.Options()
                val options = request.options
                val source = request.source
                // Errors from the source are captured in this holder instead of escaping the read.
                // They are checked and rethrown after each read pass, so a source failure surfaces
                // as that error and not as the later null-bitmap message.
                val sourceResult = ResultHolder(source.sourceProvider())
                val sourceWrapper = SourceWrapper(sourceResult)
                boundsOptions.inJustDecodeBounds = true
                // The bounds pass reads through a PeekSource over sourceWrapper, leaving
                // sourceWrapper itself for the final decode further down.
                BitmapFactory.decodeStream(WrappedInputStream(SourceWrapper(PeekSource(sourceWrapper)), 3), null, boundsOptions)
                sourceResult.error?.let { throw it }
                boundsOptions.inJustDecodeBounds = false

                // Fetch the orientation.
                val mimeType = boundsOptions.outMimeType
                val orientationPolicy = request.orientationPolicy.ordinal
                // Policy ordinal 0 ignores orientation. Ordinal 1 reads EXIF only for MIME types
                // in the supported set. Ordinal 2 reads it whatever the type.
                val orientation = when (orientationPolicy) {
                    0 -> Orientation.NONE
                    1, 2 -> if (orientationPolicy == 1 && (mimeType == null || !SupportedMimeTypes.mimeTypes.contains(mimeType))) {
                        Orientation.NONE
                    } else {
                        // Read the EXIF data from a peeked copy of the source.
                        val exif = ExifInterface(InputStreamAdapter(WrappedInputStream(SourceWrapper(PeekSource(sourceWrapper)), 3)))
                        Orientation(exif.isFlipped, exif.rotationDegrees)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                sourceResult.error?.let { throw it }

                // Compute the bitmap options.
                boundsOptions.inMutable = false
                val colorSpace = options.colorSpace
                if (colorSpace != null) {
                    boundsOptions.inPreferredColorSpace = colorSpace
                }
                boundsOptions.inPremultiplied = options.premultipliedAlpha

                var config = options.config
                // Flipping or rotating happens later by drawing onto a Canvas into a new bitmap,
                // which is why a null or HARDWARE config cannot stay.
                if ((orientation.isFlipped || orientation.rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    // Flipping or rotating needs a software bitmap.
                    config = Bitmap.Config.ARGB_8888
                }
                if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888 && boundsOptions.outMimeType == "image/jpeg") {
                    // Use RGB_565 for JPEGs if allowed.
                    config = Bitmap.Config.RGB_565
                }

                // Keep an F16 bitmap unless a hardware bitmap was requested.
                boundsOptions.inPreferredConfig = when {
                    boundsOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE -> Bitmap.Config.RGBA_F16
                    else -> config
                }

                // Set the bitmap density.
                val density = source.densityInfo()
                // At original size with known source density, the platform scales by display
                // density over source density. For example, a source of 160 on a 480 dpi screen
                // decodes at three times its size.
                if (density is DensityImageInfo && options.size == SizeMode.ORIGINAL) {
                    boundsOptions.inSampleSize = 1
                    boundsOptions.inScaled = true
                    boundsOptions.inDensity = density.srcDensity
                    boundsOptions.inTargetDensity = options.context.resources.displayMetrics.densityDpi
                } else if (boundsOptions.outWidth > 0 && boundsOptions.outHeight > 0) {
                    // Swap the width and height when a bitmap is rotated by 90 or 270 degrees.
                    var outWidth = boundsOptions.outWidth
                    var outHeight = boundsOptions.outHeight
                    if (orientation.rotationDegrees == 90 || orientation.rotationDegrees == 270) {
                        outWidth = boundsOptions.outHeight
                        outHeight = boundsOptions.outWidth
                    }

                    // Determine the target size of the image.
                    val scale = options.scale
                    // For ORIGINAL, the requested size equals the bounds, so both sample sizes are
                    // 1 and the multiplier is 1.0, meaning no scaling.
                    val requestedWidth = if (options.size == SizeMode.ORIGINAL) outWidth else Sizing.toPx(options.size.width, scale)
                    val requestedHeight = if (options.size == SizeMode.ORIGINAL) outHeight else Sizing.toPx(options.size.height, scale)

                    val widthSampleSize = Integer.highestOneBit(outWidth / requestedWidth)
                    val heightSampleSize = Integer.highestOneBit(outHeight / requestedHeight)
                    // Sample sizes are powers of two. For a 4000x3000 image and a 1000x1000
                    // request, the width gives highestOneBit(4)=4 and the height gives
                    // highestOneBit(3)=2. Ordinal 0 takes 2 and ordinal 1 takes 4, with a floor of
                    // 1.
                    boundsOptions.inSampleSize = when (scale.ordinal) {
                        0 -> min(widthSampleSize, heightSampleSize)
                        1 -> max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }.coerceAtLeast(1)

                    val sampledWidth = outWidth / boundsOptions.inSampleSize.toDouble()
                    val sampledHeight = outHeight / boundsOptions.inSampleSize.toDouble()
                    // This is the scaling still needed after sampling. With sample 2, the image is
                    // 2000x1500, and ordinal 0 takes max(0.5, 0.667)=0.667 so both sides cover the
                    // request. Ordinal 1 takes the min so the image fits inside it.
                    val multiplier = when (scale.ordinal) {
                        0 -> max(requestedWidth / sampledWidth, requestedHeight / sampledHeight)
                        1 -> min(requestedWidth / sampledWidth, requestedHeight / sampledHeight)
                        else -> throw NoWhenBranchMatchedException()
                    }.let { if (options.allowInexactSize && it > 1.0) 1.0 else it }

                    boundsOptions.inScaled = multiplier != 1.0
                    // BitmapFactory scales by inTargetDensity divided by inDensity. Pinning one
                    // side to Int.MAX_VALUE turns the multiplier into that ratio with fine
                    // precision. For example, 0.667 sets the target to about two thirds of
                    // Int.MAX_VALUE.
                    if (boundsOptions.inScaled) {
                        if (multiplier > 1.0) {
                            boundsOptions.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            boundsOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            boundsOptions.inDensity = Int.MAX_VALUE
                            boundsOptions.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // The image's bounds couldn't be decoded.
                    boundsOptions.inSampleSize = 1
                    boundsOptions.inScaled = false
                }

                // Decode the bitmap.
                var outBitmap: Bitmap? = sourceWrapper.use {
                    BitmapFactory.decodeStream(WrappedInputStream(it, 3), null, boundsOptions)
                }
                sourceResult.error?.let { throw it }

                if (outBitmap != null) {
                    // The density is set to the display's, so the drawable is not scaled again by
                    // density at draw time.
                    outBitmap.density = options.context.resources.displayMetrics.densityDpi

                    if (orientation.isFlipped || orientation.rotationDegrees > 0) {
                        val matrix = Matrix()
                        val px = outBitmap.width / 2f
                        val py = outBitmap.height / 2f

                        // The flip and rotation both pivot on the bitmap's centre, with the flip
                        // applied first.
                        if (orientation.isFlipped) matrix.postScale(-1f, 1f, px, py)
                        if (orientation.rotationDegrees > 0) matrix.postRotate(orientation.rotationDegrees.toFloat(), px, py)

                        val dstBounds = RectF(0f, 0f, outBitmap.width.toFloat(), outBitmap.height.toFloat())
                        // Rotating about the centre can move the bounds off the origin, and the
                        // translate shifts them back. For example, a 100x50 bitmap rotated 90
                        // degrees about (50,25) maps to left 25 and top -25, so it shifts by (-25,
                        // 25) into a 50x100 area.
                        matrix.mapRect(dstBounds)
                        if (dstBounds.left != 0f || dstBounds.top != 0f) {
                            matrix.postTranslate(-dstBounds.left, -dstBounds.top)
                        }

                        val swapWidthAndHeight = orientation.rotationDegrees == 90 || orientation.rotationDegrees == 270
                        val transformedBitmap = Bitmap.createBitmap(
                            if (swapWidthAndHeight) outBitmap.height else outBitmap.width,
                            if (swapWidthAndHeight) outBitmap.width else outBitmap.height,
                            outBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                        Canvas(transformedBitmap).drawBitmap(outBitmap, matrix, DefaultPaint.paint)

                        // The source bitmap is recycled only after it has been drawn into the new
                        // one.
                        outBitmap.recycle()
                        outBitmap = transformedBitmap
                    }

                    val drawable: BitmapDrawable = BitmapDrawable(options.context.resources, outBitmap)
                    // The result counts as sampled if either subsampling or density scaling was
                    // applied.
                    val isSampled = boundsOptions.inSampleSize > 1 || boundsOptions.inScaled
                    DecodeResult(drawable, isSampled)
                } else {
                    // A null bitmap with no recorded source error throws an IllegalStateException
                    // carrying the message defined at the top of the file.
                    error(BITMAP_FACTORY_ERROR_MESSAGE)
                }
            }
            // The payload is returned unchanged.
            10 -> payload
            11 -> {
                // The payload is only cast, and the returned value is a fresh random UUID string.
                payload as UuidProvider
                UUID.randomUUID().toString()
            }
            12 -> (payload as Array<*>).iterator()
            else -> (payload as Iterable<*>).iterator()
        }
    }
}
