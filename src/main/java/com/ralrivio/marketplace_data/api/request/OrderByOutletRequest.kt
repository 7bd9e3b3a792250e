/*
 * Request body for ordering by outlet: type and headquarter must be given, draft and test default
 * to true, and fulfillment time, orders, promo codes and cart id default to null.
 */
package com.ralrivio.marketplace_data.api.request

import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderByOutletRequest(
    val draft : Boolean = true,
    val test : Boolean = true,
    val type : OrderByOutletType,
    val fulfillmentTime : String? = null,
    val orders : List<OrderDetails>? = null,
    val headquarter : String,
    val promoCodes : List<String>? = null,
    val cartId :  String? = null
)
