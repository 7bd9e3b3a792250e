/*
 * Describes an order discount with a required id and an optional reason, amount and percentage,
 * and is Java-serializable.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Discount(
    val id: Int,
    val reason: String? = null,
    val amount: Double? = 0.0,
    val percentage: Int? = 0
):Serializable
