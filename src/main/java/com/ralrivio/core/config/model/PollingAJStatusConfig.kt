/*
 * Holds polling settings read from JSON: an on/off flag plus fetch interval and timeout,
 * defaulting to false, 10 and 30.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollingAJStatusConfig(
    @Json(name = "isEnabled") val isEnabled: Boolean = false,
    @Json(name = "fetchIntervalInSecs") val fetchIntervalInSecs: Int = 10,
    @Json(name = "fetchTimeoutInSecs") val fetchTimeoutInSecs: Int = 30
)
