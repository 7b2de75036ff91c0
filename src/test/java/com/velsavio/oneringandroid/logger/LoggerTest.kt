/*
 * Checks that Logger writes to Android's log only at or above its level. Its listener hears every
 * call except LogLevel.NONE, even after writing is switched off. A category passed with the
 * message is prefixed as "[C] " in both outputs, and log() without a category keeps the text
 * unchanged.
 */
package com.velsavio.oneringandroid.logger

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoggerTest {

    @Test
    fun writesAtOrAboveLevelAndForwardsAllButNone() {
        val heard = mutableListOf<Pair<LogLevel, String>>()
        val logger = Logger().apply {
            setLogLevel(LogLevel.WARN)
            setDefaultTag("T")
            setOnLog { level, message -> heard.add(level to message) }
        }

        logger.debug("d", "C")
        logger.warn("w", "C")
        logger.log(LogLevel.ERROR, "e")
        logger.log(LogLevel.NONE, "n")

        // DEBUG is below WARN yet still reaches the listener, while NONE reaches neither output.
        assertEquals(listOf(LogLevel.DEBUG to "[C] d", LogLevel.WARN to "[C] w", LogLevel.ERROR to "e"), heard)
        assertEquals(listOf("[C] w", "e"), ShadowLog.getLogsForTag("T").map { it.msg })

        logger.setIsLogEnabled(false)
        logger.log(LogLevel.ERROR, "off")
        // The count stays at the two earlier entries.
        assertEquals(2, ShadowLog.getLogsForTag("T").size)
        assertEquals(LogLevel.ERROR to "off", heard.last())
    }
}
