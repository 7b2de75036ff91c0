package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context
import callbacks.BinaryAction

interface IAppLovinAmazonBanner: IAmazonBanner {
    /**
     * Banner variant that needs the slot width and height to load.
     */
    fun loadAd(context: Context, width : Int, height : Int, listener: BinaryAction)
}
