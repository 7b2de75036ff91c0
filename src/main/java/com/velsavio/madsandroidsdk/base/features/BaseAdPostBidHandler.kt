/*
 * Computes the post-bid price floor of one mediation ad for each load attempt. On attempt 0 it
 * takes the best available standard ad revenue of the ad's format as the base floor. Every attempt
 * then picks a configured percentage by cycling through the list with the retry counter. It writes
 * the base plus that percentage of the base into baseAd.postBidFloor. The percentages are read
 * from Configs once, on first use.
 */
package com.velsavio.madsandroidsdk.base.features

import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

internal class BaseAdPostBidHandler(private val baseAd: ABaseMediationAd) {
    private val adUnitType = "Post-Bid"
    fun getAdUnitTypeName() : String { return adUnitType }

    /**
     * Percentage applied by the latest attempt; null until setPostBidBaseRevenueFloor has run.
     */
    internal var currentPostBidPercentage: Double? = null
        private set

    internal var postBidBaseRevenueFloor = 0.0
        private set

    private val postBidPercentagesLazy = lazy { loadPriceFloorPercentages() }
    internal val postBidPercentages: List<Double> get() = postBidPercentagesLazy.value

    private fun loadPriceFloorPercentages(): List<Double> {
        return Configs.getPriceFloorPercentages(baseAd.adUnitId)
    }

    /**
     * A base of 0, as for banners or when no standard ad revenue is known, counts as invalid.
     */
    internal fun isPostBidValidFloor() : Boolean { return postBidBaseRevenueFloor > 0 }

    @Synchronized
    private fun applyPostBidPercentage(retryCounter: Int) {
        // Percentages repeat: with [10, 20, 50], retryCounter 4 picks index 1, which is 20. An
        // empty list makes the modulo throw ArithmeticException.
        val postBidPercentage = postBidPercentages[retryCounter % postBidPercentages.size]
        // With base 2.0 and percentage 20, the floor is 20/100*2.0+2.0 = 2.4. A percentage of -10
        // gives 1.8.
        val newPostBidFloor = postBidPercentage / 100 * postBidBaseRevenueFloor + postBidBaseRevenueFloor

        currentPostBidPercentage = postBidPercentage
        MediationUtils.log(LogLevel.DEBUG,"${baseAd.adFormat} - Loading - Post-Bid - AdUnitId: ${baseAd.adUnitId} - Attempt: ${retryCounter + 1} - Base Revenue Floor: $postBidBaseRevenueFloor - Percentage: $postBidPercentage - New Post-Bid Floor: $newPostBidFloor")
        baseAd.postBidFloor = newPostBidFloor
    }

    internal fun setPostBidBaseRevenueFloor(loadParameters : AAdLoadParameters) {
        // Only the first attempt refreshes the base. Retries keep that base, so each percentage
        // applies to the same value.
        when(loadParameters.retryCounter) {
            0 -> {
                val bestAvailableStandardAdRevenue = when(baseAd.adFormat) {
                    AdFormat.Interstitial -> InterstitialsAdHandler.bestAvailableStandardAdRevenue
                    AdFormat.RewardedVideo -> RewardedVideosAdHandler.bestAvailableStandardAdRevenue
                    // Banner and MREC use base 0.0, so their floor stays 0 whatever the
                    // percentage.
                    AdFormat.Banner, AdFormat.MREC -> 0.0
                }

                updateBaseRevenueFloor(bestAvailableStandardAdRevenue)
            }
        }

        applyPostBidPercentage(loadParameters.retryCounter)
    }

    @Synchronized
    private fun updateBaseRevenueFloor(newFloor : Double) {
        MediationUtils.log(LogLevel.DEBUG,"${baseAd.adFormat} - Setting Post-Bid Revenue Base Floor - AdUnitId: ${baseAd.adUnitId} - From Revenue Floor: $postBidBaseRevenueFloor - To Revenue Floor: $newFloor")
        postBidBaseRevenueFloor = newFloor
    }
}
