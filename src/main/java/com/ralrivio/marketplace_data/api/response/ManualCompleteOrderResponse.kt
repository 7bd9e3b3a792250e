/*
 * Moshi model for a manual order completion reply; each of its four fields is nullable and
 * defaults to null when its key is absent from the JSON.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualCompleteOrderResponse(
    val status: ManualCompleteOrderFailedStatus? = null,

    val data: ManualCompleteOrderFailedData? = null,

    val success: Boolean? = null,

    val order: OrderDetails? = null

)
