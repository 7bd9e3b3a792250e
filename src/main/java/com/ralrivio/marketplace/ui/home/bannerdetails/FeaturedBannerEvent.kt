/*
 * Describes one featured-banner interaction as an analytics event: the data class holds the
 * banner, merchant and location fields, and the action sets both the event's name and one payload
 * entry.
 */
package com.ralrivio.marketplace.ui.home.bannerdetails

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.events.FeaturedBannerEventAction

/** A featured banner seen, one of its merchants selected or its promo code copied ([action]). */
data class FeaturedBannerEvent(
    val uid: String,
    val time: String,
    val channel: String,
    val latitude: String,
    val longitude: String,
    val merchantId: String,
    val merchantName: String,
    val outletId: String,
    val source: String,
    val bannerTitle: String?,
    val action: FeaturedBannerEventAction,
    val promoCode: String,
    val cuisine: String,
) : BaseAnalyticsEvent() {
    /**
     * Set once at construction from the enum constant's name, so an action named X is reported as
     * mp_featured_banner_X.
     */
    override val eventName: String = "mp_featured_banner_${action.name}"
    /**
     * Rebuilt on every read; a null bannerTitle stays in the map as a null value.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "uid" to uid, "time" to time, "channel" to channel, "latitude" to latitude, "longitude" to longitude,
            "merchantId" to merchantId, "merchantName" to merchantName, "outletId" to outletId, "source" to source,
            "bannerTitle" to bannerTitle, "action" to action.name, "promoCode" to promoCode, "cuisine" to cuisine,
        )
}
