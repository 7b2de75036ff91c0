/*
 * Declares an empty final class with no fields or methods.
 */
package com.solrodex.subway.surfers.game;

public final class R$mipmap {
}
