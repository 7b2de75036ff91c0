/*
 * Declares an empty final class, with no fields or methods.
 */
package com.solrodex.subway.surfers.gamelib;

public final class R$xml {
}
