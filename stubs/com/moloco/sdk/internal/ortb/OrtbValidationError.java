// Compile-only stand-in for Moloco SDK internals: the base of the bid-response validation errors.
package com.moloco.sdk.internal.ortb;

public abstract class OrtbValidationError {
}
