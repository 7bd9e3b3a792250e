/*
 * Three settings read from snake_case keys; each has a default, and the nested trigger criteria
 * default to a fresh TriggerCriteria().
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecutionLogic(
    @Json(name = "timer_delay_sec") val timerDelaySec: Int = 0,
    @Json(name = "trigger_criteria") val triggerCriteria: TriggerCriteria = TriggerCriteria(),
    @Json(name = "is_enabled") val isEnabled: Boolean = false
)
