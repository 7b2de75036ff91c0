package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context
import callbacks.BinaryAction

interface IAppLovinAmazonBaseAd : IAmazonBaseAd {
    /**
     * Loads with only a context, unlike the banner variant.
     */
    fun loadAd(context: Context, listener : BinaryAction)
}
