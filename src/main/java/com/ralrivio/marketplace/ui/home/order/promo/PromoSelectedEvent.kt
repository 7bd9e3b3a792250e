/*
 * Records the opening of a merchant's public promo as an analytics event named after a promo
 * action.
 */
package com.ralrivio.marketplace.ui.home.order.promo

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** The promo events' actions. */
object AnalyticsEvents {
    /**
     * The entry is lowercase because its name becomes part of the event name.
     */
    @Suppress("EnumEntryName")
    enum class PromoAction { selected }
}

/** A public promo of the merchant's brand opened from the promo list. */
data class PromoSelectedEvent(
    val latitude: Double?,
    val longitude: Double?,
    val merchantId: String?,
    val merchantName: String?,
    val merchantSource: String,
    val cuisine: String?,
    val action: AnalyticsEvents.PromoAction,
) : BaseAnalyticsEvent() {
    /**
     * Since selected is the only entry, this is always mp_promo_selected.
     */
    override val eventName: String = "mp_promo_${action.name}"
    /**
     * The action appears only in the name, not in this map.
     */
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId, "merchantName" to merchantName,
            "merchantSource" to merchantSource, "cuisine" to cuisine)
}
