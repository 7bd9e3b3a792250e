/*
 * Holds a single item count, converted to and from JSON by Moshi.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderSummary(
    val itemCount: Int,
)
