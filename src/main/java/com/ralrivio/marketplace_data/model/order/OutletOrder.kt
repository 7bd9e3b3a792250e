/*
 * Describes one order placed at an outlet. Only id is required, so JSON may omit any other field
 * and get these defaults, including zero for total and subTotal.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.model.taxi.payment.Payment
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OutletOrder(
    val id: String,
    val number: String? = null,
    val orders: List<OrderDetails>? = null,
    val total: Double? = 0.0,
    val subTotal: Double? = 0.0,
    val placeTime: Long? = null,
    val fulfillmentTime: Long? = null,
    val cancelTime: Long? = null,
    val payments: List<Payment>? = null,
    val outlet: Outlet? = null
) : Serializable
