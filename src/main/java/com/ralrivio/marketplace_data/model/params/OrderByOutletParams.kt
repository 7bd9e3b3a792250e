/*
 * Request body for ordering at an outlet; Moshi codegen builds its adapter from this class.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.squareup.moshi.JsonClass

/**
 * The adapter's mask bits and reflective constructor lookup follow this parameter order, so
 * reordering or adding fields needs the adapter to match.
 */
@JsonClass(generateAdapter = true)
data class OrderByOutletParams(
    val outlet: String,
    val draft: Boolean = true,
    val test: Boolean = true,
    val type: OrderByOutletType,
    val fulfillmentTime: String? = null,
    val orders: List<OrderDetails>? = null,
    val headquarter: String = "examplehq",
    val promoCodes: List<String>? = null,
    val cartId: String?= null
)
