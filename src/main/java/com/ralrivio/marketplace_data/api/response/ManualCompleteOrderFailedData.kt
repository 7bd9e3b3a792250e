package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.Order
import com.squareup.moshi.JsonClass as jo3

/**
 * order defaults to null, so an empty object yields no order.
 */
@jo3(generateAdapter = true)
data class ManualCompleteOrderFailedData(
    val order: Order? = null
)
