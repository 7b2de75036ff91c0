/*
 * Adds to IAmazonBanner a sized load call that reports through an untyped two-argument callback.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context

interface IAppLovinAmazonBanner: IAmazonBanner {
    fun loadAd(context: Context, width : Int, height : Int, listener: (Any?, Any?) -> Any?)
}
