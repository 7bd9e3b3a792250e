package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.OrderErrorGeneral
import com.ralrivio.marketplace_data.model.order.OrderItem
import com.ralrivio.marketplace_data.model.order.OutletOrder
import com.ralrivio.marketplace_data.model.order.PromoError
import com.squareup.moshi.JsonClass

/**
 * success has no default, so this adapter rejects JSON without it.
 */
@JsonClass(generateAdapter = true)
data class OrderByOutletResponse(
    val success: Boolean,
    val order: OutletOrder? = null,
    val cartId: String? = null,
    // Message may be a String or an object
    val message: Any? = null,
    val stores: List<OrderErrorGeneral>? = null,
    val promoCodes: List<PromoError>? = null,
    val vouchers: List<OrderErrorGeneral>? = null,
    val items: List<OrderItem>? = null
) {
    // Message as a String, or null when there is none
    val messageString: String?
        get() = message?.toString()
}
