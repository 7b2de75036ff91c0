/*
 * Wraps an ALogger in a narrow configuration interface through an extension function. Each
 * interface method forwards to the logger's matching setter.
 */
package com.velsavio.oneringandroid.logger

import com.velsavio.oneringandroid.logger.base.ALogger

interface LoggerConfiguration {
    fun setEnabled(enabled: Boolean)
    fun setLogLevel(level: LogLevel)
    fun setOnLogListener(listener: (LogLevel, String) -> Unit)
}

fun ALogger.asConfig() = object : LoggerConfiguration {
    override fun setEnabled(enabled: Boolean) {
        setIsLogEnabled(enabled)
    }

    override fun setLogLevel(level: LogLevel) {
        // Without the qualifier, this call would resolve to this override and call itself
        // endlessly.
        this@asConfig.setLogLevel(level)
    }

    override fun setOnLogListener(listener: (LogLevel, String) -> Unit) {
        this@asConfig.setOnLog(listener)
    }
}
