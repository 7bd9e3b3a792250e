/*
 * Wraps one optional Order from JSON, null when the key is absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.Order
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualCompleteOrderFailedData(
    val order: Order? = null
)
