/*
 * Declares an empty final class that has no members at all.
 */
package com.solrodex.subway.surfers.game;

public final class R$string {
}
