/*
 * Adds to IAmazonBaseAd a load call that reports through an untyped two-argument callback.
 */
package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context

interface IAppLovinAmazonBaseAd : IAmazonBaseAd {
    fun loadAd(context: Context, listener : (Any?, Any?) -> Any?)
}
