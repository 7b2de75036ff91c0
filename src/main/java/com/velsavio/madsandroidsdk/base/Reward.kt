package com.velsavio.madsandroidsdk.base

/**
 * The reward a rewarded video grants, with the label and amount the network gave.
 */
class Reward(val label: String, val amount: Double)
