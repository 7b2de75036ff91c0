package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.base.ALogger

/**
 * The logger of the network helpers, configured through NetworkLoggerConfig.
 */
internal object NetworkLogger : ALogger()
