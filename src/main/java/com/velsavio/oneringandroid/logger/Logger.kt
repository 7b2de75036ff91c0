package com.velsavio.oneringandroid.logger

import com.velsavio.oneringandroid.logger.base.ALogger

/**
 * A plain logger with the ALogger defaults.
 */
class Logger : ALogger()
