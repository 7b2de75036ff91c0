/*
 * Exposes the NetworkLogger settings as a LoggerConfiguration by forwarding each setter to the
 * configuration obtained from asConfig() once, when this object is first initialized.
 */
package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.LoggerConfiguration
import com.velsavio.oneringandroid.logger.asConfig

internal object NetworkLoggerConfig : LoggerConfiguration {

	private val configuration: LoggerConfiguration = NetworkLogger.asConfig()

	override fun setEnabled(enabled: Boolean) {
		configuration.setEnabled(enabled)
	}

	override fun setLogLevel(level: LogLevel) {
		configuration.setLogLevel(level)
	}

	override fun setOnLogListener(listener: (LogLevel, String) -> Unit) {
		configuration.setOnLogListener(listener)
	}

}
