/*
 * Pairs an error code with its message text; both are required strings.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoError(
    val code: String,
    val message: String
)
