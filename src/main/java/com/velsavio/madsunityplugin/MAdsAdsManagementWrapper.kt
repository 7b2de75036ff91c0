package com.velsavio.madsunityplugin

/**
 * The plugin's ad-management wrapper: one shared instance, and a factory that makes new ones, each
 * made on first request.
 */
class MAdsAdsManagementWrapper {

    companion object {
        private val sharedInstance by lazy { createInstance() }
        private val sharedFactory by lazy { createFactory() }

        @JvmStatic
        fun createInstance(): MAdsAdsManagementWrapper = MAdsAdsManagementWrapper()

        @JvmStatic
        fun getInstance(): MAdsAdsManagementWrapper = sharedInstance

        @JvmStatic
        fun createFactory(): () -> MAdsAdsManagementWrapper = { createInstance() }

        @JvmStatic
        fun getFactory(): () -> MAdsAdsManagementWrapper = sharedFactory
    }
}
