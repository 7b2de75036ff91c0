/*
 * Declares an empty final class with no constants, fields or methods.
 */
package com.velsavio.madsandroidsdk;

public final class R$layout {
}
