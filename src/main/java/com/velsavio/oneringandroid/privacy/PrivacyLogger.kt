package com.velsavio.oneringandroid.privacy

import com.velsavio.oneringandroid.logger.Logger
import com.velsavio.oneringandroid.logger.base.ALogger

/**
 * The logger of the consent readers.
 */
internal val logger: ALogger = Logger()
