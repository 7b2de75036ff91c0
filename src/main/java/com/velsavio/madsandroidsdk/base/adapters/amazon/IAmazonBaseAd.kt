package com.velsavio.madsandroidsdk.base.adapters.amazon

/**
 * An Amazon full-screen ad of an optional Amazon adapter; each mediation's adapter adds how it
 * loads.
 */
interface IAmazonBaseAd
