/*
 * Checks that the exponential backoff starts at 100 ms and doubles with each attempt, so attempts
 * 0, 1 and 3 give 100, 200 and 800 ms.
 */
package com.velsavio.oneringandroid.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    @Test
    fun backoffDoublesFrom100Ms() {
        assertEquals(listOf(100L, 200L, 800L), listOf(0, 1, 3).map { Utils.calculateExponentialBackoffDelay(it) })
    }
}
