/*
 * Holds a required merchantId and an optional view that defaults to null.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantDetailParameters(
    val merchantId: String,
    val view: String? = null
)
