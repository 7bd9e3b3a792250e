/*
 * Contract for reading and saving the Guance logging config.
 */
package com.ralrivio.core.prefs

import com.ralrivio.core.config.model.GuanceLoggingConfig

interface BasePrefs {
    val guanceLoggingConfig: GuanceLoggingConfig?

    fun setGuanceLoggingConfig(config: GuanceLoggingConfig)
}
