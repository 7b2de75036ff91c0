/*
 * Holds a list of field names as one kind of OrtbValidationError.
 */
package com.moloco.sdk.internal.ortb

internal data class MissingRequiredFields(val fields: List<String>): OrtbValidationError()
