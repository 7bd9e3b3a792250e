package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.events.FilterEventAction

/** A marketplace event that carries nothing but its name. */
class MarketplaceEvent(override val eventName: String) : BaseAnalyticsEvent()

/** The marketplace's plain named events. */
object MarketplaceEvents {
    val homeScreenViewed = MarketplaceEvent("mp_home_screen_viewed")
}

/** Where a tap that opens the order flow came from. */
enum class EventOrigin(val value: String) {
    Cart("cart"),
}

/** The marketplace opened from another part of the app (the screen named by [sourceScreen]). */
data class StartUpEvent(
    val time: String,
    val latitude: String,
    val longitude: String,
    val address: String,
    val addressName: String,
    val sourceTabActual: String,
    val sourceTabContext: String,
    val action: String,
    val sourceScreen: String,
    val channel: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_start_up"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "time" to time, "latitude" to latitude, "longitude" to longitude, "address" to address,
            "addressName" to addressName, "sourceTabActual" to sourceTabActual,
            "sourceTabContext" to sourceTabContext, "action" to action, "sourceScreen" to sourceScreen,
            "channel" to channel,
        )
}

/** A tap on the floating cart button, with the user's position and the cart's merchant. */
data class CartButtonClickEvent(
    val latitude: Double?,
    val longitude: Double?,
    val merchantId: String?,
    val merchantName: String?,
    val source: String?,
    val cuisine: String?,
    val origin: EventOrigin,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_cart_button_click"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId,
            "merchantName" to merchantName, "source" to source, "cuisine" to cuisine, "origin" to origin.value,
        )
}

/** A quick or multi filter selected, applied or cleared by the user [uid]. */
data class FilterEvent(
    val uid: String,
    val time: String,
    val latitude: String,
    val longitude: String,
    val action: FilterEventAction,
    val filterName: String,
    val filterType: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_filter_${action.name}"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "uid" to uid, "time" to time, "latitude" to latitude, "longitude" to longitude,
            "action" to action.name, "filterName" to filterName, "filterType" to filterType,
        )
}
