/*
 * Carries the id and message of an order error as non-null strings.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderErrorGeneral(
    val id: String,
    val message: String,
)
