package com.velsavio.madsandroidsdk.parameters

/**
 * Load parameters of the full-screen formats; each load gets its own, so retries are counted per
 * ad unit.
 */
class AdLoadParameters : AAdLoadParameters()
