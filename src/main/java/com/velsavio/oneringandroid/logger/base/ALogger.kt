/*
 * Wraps Android's Log with a level threshold, an on/off switch, a default tag, an optional
 * callback, and message templates read from a properties file. The level helpers prefix a class
 * name and call log, which picks the tag and callback and passes them to writeLog. writeLog prints
 * to logcat only when isLogEnabled passes, but it forwards every non-NONE message to the callback
 * either way. readPropertiesFromFile must run before logFromProperty or getProperty can find any
 * template.
 */
package com.velsavio.oneringandroid.logger.base

import android.util.Log
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.logger.LoggerProperties
import java.util.Properties

abstract class ALogger {

    /**
     * Copied from defaultLogLevel when the instance is built, so later changes to defaultLogLevel
     * do not reach existing loggers.
     */
    private var logLevel: LogLevel = defaultLogLevel
    private var defaultTag = "ONE_RING"
    private var logEnabled = true

    /**
     * Callback used by the log calls that don't pass their own; when it is null, nothing is
     * forwarded.
     */
    private var onLog: ((LogLevel, String) -> Unit)? = null

    /**
     * Properties file loaded if available.
     */
    private var properties: Properties? = null

    val currentLogLevel: LogLevel get() = logLevel

    companion object {
        /**
         * Shared starting threshold, read once by each logger when it is constructed.
         */
        var defaultLogLevel: LogLevel = LogLevel.ERROR
    }

    /**
     * Restores the ERROR level rather than defaultLogLevel and clears the callback, while any
     * loaded properties are kept.
     */
    fun reset() {
        logLevel = LogLevel.ERROR
        defaultTag = "ONE_RING"
        logEnabled = true
        onLog = null
    }

    fun setDefaultTag(tag: String) {
        defaultTag = tag
    }

    fun setIsLogEnabled(isEnabled: Boolean) {
        logEnabled = isEnabled
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun setOnLog(onLog: (LogLevel, String) -> Unit) {
        this.onLog = onLog
    }

    /**
     * Checks to see if the logs for this are enabled and whether the level reaches the current log level
     */
    open fun isLogEnabled(level: LogLevel): Boolean = logEnabled && level.level >= logLevel.level

    /**
     * Sends a log to the console / logcat and to the log action, if any
     */
    private fun writeLog(
        level: LogLevel,
        message: String,
        tag: String?,
        onLog: ((LogLevel, String) -> Unit)?
    ) {
        // The enabled switch and threshold gate only the logcat output; the callback below still
        // runs for messages that were not printed.
        if (isLogEnabled(level)) {
            when (level) {
                LogLevel.VERBOSE -> Log.v(tag, message)
                LogLevel.DEBUG -> Log.d(tag, message)
                LogLevel.INFO -> Log.i(tag, message)
                LogLevel.WARN -> Log.w(tag, message)
                LogLevel.ERROR -> Log.e(tag, message)
                // NONE is never printed, and the check below means it is never forwarded either.
                LogLevel.NONE -> {
                }
            }
        }

        if (level != LogLevel.NONE && onLog != null) {
            onLog.invoke(level, message)
        }
    }

    /**
     * className defaults to the runtime subclass's simple name, or "" for anonymous classes,
     * giving "[MyLogger] text" or "[] text".
     */
    fun error(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.ERROR, "[$className] $str")
    }

    fun warn(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.WARN, "[$className] $str")
    }

    fun info(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.INFO, "[$className] $str")
    }

    fun debug(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.DEBUG, "[$className] $str")
    }

    fun verbose(str: String, className: String = this::class.simpleName ?: "") {
        log(LogLevel.VERBOSE, "[$className] $str")
    }

    /**
     * Write log uses the defaultTag and log action for the logger
     */
    fun log(level: LogLevel, message: String) {
        writeLog(level, message, defaultTag, onLog)
    }

    /**
     * The passed callback replaces the instance callback for this call only, and the default tag
     * still applies.
     */
    fun log(level: LogLevel, message: String, onLog: (LogLevel, String) -> Unit) {
        writeLog(level, message, defaultTag, onLog)
    }

    /**
     * The passed tag is used for this call only, and the instance callback still receives the
     * message.
     */
    fun log(level: LogLevel, message: String, tag: String) {
        writeLog(level, message, tag, onLog)
    }

    fun log(
        level: LogLevel,
        message: String,
        tag: String,
        onLog: (LogLevel, String) -> Unit
    ) {
        writeLog(level, message, tag, onLog)
    }

    fun logFromProperty(
        level: LogLevel,
        propertyName: String,
        vararg completions: String
    ) {
        // A missing key or a non-String value logs nothing, and too few completions for the
        // template's format specifiers make String.format throw.
        getProperty(propertyName)?.let {
            log(level, String.format(it, *completions))
        }
    }

    /**
     * These overloads read properties directly instead of through getProperty, with the same
     * skip-on-missing behaviour.
     */
    fun logFromProperty(
        level: LogLevel,
        onLog: (LogLevel, String) -> Unit,
        propertyName: String,
        vararg completions: String
    ) {
        (properties?.get(propertyName) as? String)?.let {
            log(level, String.format(it, *completions), onLog)
        }
    }

    fun logFromProperty(
        level: LogLevel,
        tag: String,
        propertyName: String,
        vararg completions: String
    ) {
        (properties?.get(propertyName) as? String)?.let {
            log(level, String.format(it, *completions), tag)
        }
    }

    fun logFromProperty(
        level: LogLevel,
        tag: String,
        onLog: (LogLevel, String) -> Unit,
        propertyName: String,
        vararg completions: String
    ) {
        (properties?.get(propertyName) as? String)?.let {
            log(level, String.format(it, *completions), tag, onLog)
        }
    }

    /**
     * Returns null before readPropertiesFromFile has run and for keys whose value isn't a String.
     */
    fun getProperty(propertyName: String): String? =
        properties?.get(propertyName) as? String

    fun readPropertiesFromFile(
        classLoader: ClassLoader,
        fileName: String
    ) {
        val properties = LoggerProperties()
        // Replaces any previously loaded properties with whatever the reader returns.
        this.properties = properties.readInputProperties(classLoader, fileName)
    }
}
