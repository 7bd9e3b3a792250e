/*
 * Holds one marketplace order decoded from JSON by a Moshi-generated adapter; every field is
 * nullable, and absent keys fall back to the defaults, which are null except for number,
 * mixnmatch, total and subTotal. The class is Serializable, and getOrderStatus derives a display
 * status from the raw status and fulfillment time.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.model.taxi.payment.Payment
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated adapter matches JSON keys to property names, except merchantDetails, which is read
 * from the "detail" key.
 */
@JsonClass(generateAdapter = true)
data class OrderDetails(
    val id: Int? = null,
    val number: String? = "",
    val mixnmatch: Boolean? = false,
    val status: OrderStatus? = null,
    val type: OrderByOutletType? = null,
    val store: String? = null,
    val specialRequest: String? = null,
    val cancelationNotes: String? = null,
    val posOrderNumber: String? = null,
    val refNumber: String? = null,
    val storeName: String? = null,
    val storeAddress: StoreAddress? = null,
    val placeTime: Long? = null,
    val fulfillmentTime: Long? = null,
    val cancelTime: Long? = null,
    val queueTime: Long? = null,
    val prepareTime: Long? = null,
    val readyTime: Long? = null,
    val completeTime: Long? = null,
    val etaTime: Long? = null,
    val total: Double? = 0.0,
    val subTotal: Double? = 0.0,
    val busy: Boolean? = null,
    val items: List<OrderItem>? = null,
    val storeObject: OrderStore? = null,
    @Json(name = "detail") val merchantDetails: MarketplaceMerchant? = null,
    val extraCharges: List<ExtraCharges>? = null,
    val discounts: List<Discount>? = null,
    val payments: List<Payment>? = null,
    val brand: Brand? = null
) : Serializable {
    // A queued order shows as scheduled when it has a fulfillment time, otherwise as confirmed.
    fun getOrderStatus(): OrderStatus? {
        // Any status other than QUEUED, null included, is returned unchanged.
        var statusToReturn = status
        if (status == OrderStatus.QUEUED) {
            // Only null counts as having no fulfillment time, so a QUEUED order with a
            // fulfillmentTime of 0 still yields SCHEDULED.
            if (fulfillmentTime != null) statusToReturn =
                OrderStatus.SCHEDULED else if (fulfillmentTime == null) statusToReturn =
                OrderStatus.CONFIRMED
        }
        return statusToReturn
    }
}
