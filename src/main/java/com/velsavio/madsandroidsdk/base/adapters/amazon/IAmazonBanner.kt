package com.velsavio.madsandroidsdk.base.adapters.amazon

/**
 * An Amazon banner of an optional Amazon adapter; each mediation's adapter adds how it loads.
 */
interface IAmazonBanner
