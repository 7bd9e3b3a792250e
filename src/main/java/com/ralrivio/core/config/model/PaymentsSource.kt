/*
 * Wraps the list of source items held under the JSON key datas, which is empty when absent.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentsSource(
    @Json(name = "datas")
    val items: List<PaymentsSourceItem> = emptyList(),
)
