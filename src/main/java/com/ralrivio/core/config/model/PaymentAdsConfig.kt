/*
 * Wraps an optional list of promo items read from the JSON key "datas".
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentAdsConfig(
    @Json(name = "datas")
    val data: List<PaymentPromoConfigItem>? = emptyList()
)
