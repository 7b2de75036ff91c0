/*
 * Rewarded video handler whose adFormat is RewardedVideo unless an implementer overrides it.
 */
package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.base.AdFormat

interface IRewardedVideoAdHandler : IBaseAdHandler {
    override val adFormat: AdFormat
        get() = AdFormat.RewardedVideo
}
