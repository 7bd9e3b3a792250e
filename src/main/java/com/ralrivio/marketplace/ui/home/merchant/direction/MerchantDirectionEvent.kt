package com.ralrivio.marketplace.ui.home.merchant.direction

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** A tap on "how to get there" for the merchant [merchantId] ([vendorName]) at [latitude], [longitude]. */
data class MerchantDirectionEvent(val latitude: Double, val longitude: Double, val merchantId: String, val vendorName: String) :
    BaseAnalyticsEvent() {
    override val eventName: String = "mp_merchant_direction"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId, "vendorName" to vendorName)
}
