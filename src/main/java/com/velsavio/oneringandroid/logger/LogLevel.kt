package com.velsavio.oneringandroid.logger

/**
 * Ascending severity: a logger writes a message whose level is at or above its own.
 */
enum class LogLevel(val level: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    NONE(5)
}
