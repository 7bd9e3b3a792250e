/*
 * Holds one JSON entry pairing an optional source string with a list of integer payment modes,
 * which defaults to empty.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentsSourceItem(
    @Json(name = "source") val source: String? = null,
    @Json(name = "paymentModes") val paymentModes: List<Int> = emptyList()
)
