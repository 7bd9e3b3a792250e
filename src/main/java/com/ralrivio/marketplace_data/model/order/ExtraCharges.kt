/*
 * Describes an extra charge on an order with a required id and optional text, amount, percentage
 * and inclusive flag, and is Java-serializable.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ExtraCharges(
    val id: Int,
    val string: String? = null,
    val amount: Double? = 0.0,
    val percentage: Int? = 0,
    val inclusive: Boolean? = null
):Serializable
