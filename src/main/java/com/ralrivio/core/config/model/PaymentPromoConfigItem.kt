/*
 * Holds one promo entry from the config: optional text, payment mode number and sub-type list,
 * each null when absent from the JSON.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentPromoConfigItem(
    @Json(name = "promoText")
    val promoText: String? = null,
    @Json(name = "paymentMode")
    val paymentMode: Int? = null,
    @Json(name = "subTypes")
    val subTypes: List<String>? = null,
)
