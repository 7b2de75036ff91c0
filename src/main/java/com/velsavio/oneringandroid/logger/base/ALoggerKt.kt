/*
 * Top-level extensions let any object log through a given ALogger. They label the message with the
 * receiver's class name instead of the logger's, and they use the logger's default tag, threshold
 * and callback.
 */
package com.velsavio.oneringandroid.logger.base

import com.velsavio.oneringandroid.logger.LogLevel

/**
 * Called from an instance of Foo, this logs "[Foo] text" at DEBUG.
 */
fun Any.debug(logger: ALogger, str: String, className: String = this::class.simpleName ?: "") {
    logger.log(LogLevel.DEBUG, "[$className] $str")
}

fun Any.error(logger: ALogger, str: String, className: String = this::class.simpleName ?: "") {
    logger.log(LogLevel.ERROR, "[$className] $str")
}

fun Any.info(logger: ALogger, str: String, className: String = this::class.simpleName ?: "") {
    logger.log(LogLevel.INFO, "[$className] $str")
}

fun Any.verbose(logger: ALogger, str: String, className: String = this::class.simpleName ?: "") {
    logger.log(LogLevel.VERBOSE, "[$className] $str")
}

fun Any.warn(logger: ALogger, str: String, className: String = this::class.simpleName ?: "") {
    logger.log(LogLevel.WARN, "[$className] $str")
}
