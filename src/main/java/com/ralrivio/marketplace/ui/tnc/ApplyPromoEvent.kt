package com.ralrivio.marketplace.ui.tnc

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** A promotion applied from its terms, at the user's position, to the order of the merchant [merchantId]. */
data class ApplyPromoEvent(
    val latitude: Double?,
    val longitude: Double?,
    val merchantId: String?,
    val merchantName: String?,
    val merchantSource: String,
    val cuisine: String?,
    val source: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_apply_promo"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantSource" to merchantSource, "cuisine" to cuisine, "source" to source,
        )
}
