package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.AnalyticsScreen

/** How the user contacted the store, and from which screen. */
sealed class OrderContactEvents(val action: String, val screen: String) {
    class Call(screen: String) : OrderContactEvents("call", screen)
    class Email(screen: String) : OrderContactEvents("email", screen)
}

/** The store of an order or reservation called or e-mailed. */
data class ContactTrackingEvent(
    val latitude: Double?,
    val longitude: Double?,
    val storeId: String?,
    val storeName: String?,
    val source: String?,
    val reservationId: String?,
    val event: OrderContactEvents,
) : BaseAnalyticsEvent() {
    override val eventName: String = "contact_${event.action}"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "storeId" to storeId, "storeName" to storeName,
            "source" to source, "reservationId" to reservationId, "screen" to event.screen)
}

/** A ride booked to the store of an order. */
data class MapEvent(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val storeId: String? = null,
    val storeName: String? = null,
) : BaseAnalyticsEvent() {
    override val eventName: String = "book_a_ride_to_store"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "storeId" to storeId, "storeName" to storeName)
}

/** "Report an issue" tapped on an order. */
data class ReportErrorEvent(val latitude: Double?, val longitude: Double?, val storeName: String?) : BaseAnalyticsEvent() {
    override val eventName: String = "order_report_error"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("latitude" to latitude, "longitude" to longitude, "storeName" to storeName)
}

/** The order details screen in the order's status (the status's screen name, `toAnalyticsScreenName`). */
class ScreenEvent(screenName: String?) : AnalyticsScreen(screenName.orEmpty())
