/*
 * Pairs one string key with one string value, compared by content.
 */
package com.moloco.sdk.tasks

data class EventTag(val key: String, val value: String)
