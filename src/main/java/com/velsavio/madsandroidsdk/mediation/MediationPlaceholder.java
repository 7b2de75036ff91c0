/*
 * Declares an empty final class with no fields or methods.
 */
package com.velsavio.madsandroidsdk.mediation;

@SuppressWarnings("unused")
public final class MediationPlaceholder {
}
