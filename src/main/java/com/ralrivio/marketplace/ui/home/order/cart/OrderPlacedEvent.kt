/*
 * Records an order placed from the cart as an analytics event with merchant, product, price, promo
 * and schedule fields.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.events.ctcflow.ScheduleType

/** "Confirm and pay" tapped on the cart: what is ordered, from whom, for when, with which promo. */
data class OrderPlacedEvent(
    val merchantId: String?,
    val merchantName: String?,
    val merchantType: String?,
    val cuisineString: String?,
    val productNames: String?,
    val quantity: String?,
    val subtotalAmount: Double?,
    val discountAmount: Double?,
    val promoApplied: String?,
    val specialRequest: String?,
    val scheduledType: ScheduleType,
    val customTime: String?,
) : BaseAnalyticsEvent() {
    /**
     * Set once per instance; it does not change with the order's fields.
     */
    override val eventName: String = "order_placed"
    /**
     * Rebuilt on each read. cuisineString goes out under the key cuisine and scheduledType as its
     * enum constant's name; null fields stay null values and the amounts stay Doubles.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "merchantId" to merchantId, "merchantName" to merchantName, "merchantType" to merchantType,
            "cuisine" to cuisineString, "productNames" to productNames, "quantity" to quantity,
            "subtotalAmount" to subtotalAmount, "discountAmount" to discountAmount, "promoApplied" to promoApplied,
            "specialRequest" to specialRequest, "scheduledType" to scheduledType.name, "customTime" to customTime,
        )
}
