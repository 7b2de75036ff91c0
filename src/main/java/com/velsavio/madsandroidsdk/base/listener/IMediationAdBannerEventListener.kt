/*
 * Banner and MREC events: the shared ad events plus expand and collapse, each with the entry point
 * of the show.
 */
package com.velsavio.madsandroidsdk.base.listener

import com.velsavio.madsandroidsdk.base.MediationAdInfo

interface IMediationAdBannerEventListener : IMediationAdEventListener {
    fun onAdExpanded(adInfo: MediationAdInfo, entryPointId: String)
    fun onAdCollapsed(adInfo: MediationAdInfo, entryPointId: String)
}
