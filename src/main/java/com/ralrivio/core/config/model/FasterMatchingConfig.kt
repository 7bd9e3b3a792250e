/*
 * Bundles three nested config objects under snake_case JSON keys. Each defaults to its class's
 * no-argument instance, so a JSON object may omit any of these keys.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FasterMatchingConfig(
    @Json(name = "execution_logic")
    val executionLogic: ExecutionLogic = ExecutionLogic(),
    @Json(name = "ui_content")
    val uiContent: UiContent = UiContent(),
    @Json(name = "fallback_dispatch_params")
    val fallbackDispatchParams: DispatchParams = DispatchParams(),
)
