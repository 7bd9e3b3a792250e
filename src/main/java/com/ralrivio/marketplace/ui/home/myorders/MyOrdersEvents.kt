package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** The my-orders tab an event was raised on. */
enum class ScreenType(val value: String) {
    Orders("orders"),
    Reservations("reservations"),
}

/** A my-orders tab shown, with the user's position; the place and merchant fields stay empty on these tabs. */
data class LocationEvent(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
    val postalCode: String?,
    val merchantId: String?,
    val merchantName: String?,
    val screenType: ScreenType,
) : BaseAnalyticsEvent() {
    override val eventName: String = "location_${screenType.value}"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "latitude" to latitude, "longitude" to longitude, "address" to address, "postalCode" to postalCode,
            "merchantId" to merchantId, "merchantName" to merchantName, "screenType" to screenType.value,
        )
}

/** The reservations tab opened by the user [userId]. */
data class UserEvent(val userId: String) : BaseAnalyticsEvent() {
    override val eventName: String = "user_reservations"
    override val eventPayload: Map<String, Any?> get() = mapOf("userId" to userId)
}

/** An order's issue reported from the report sheet: its category [subject], the order or promo [secondaryTag], the [comment]. */
data class OrderHistoryReportEvent(
    val latitude: Double?,
    val longitude: Double?,
    val merchantId: String?,
    val merchantName: String?,
    val subject: String?,
    val secondaryTag: String?,
    val comment: String?,
) : BaseAnalyticsEvent() {
    override val eventName: String = "mp_order_report"
    override val eventPayload: Map<String, Any?>
        get() = mapOf(
            "latitude" to latitude, "longitude" to longitude, "merchantId" to merchantId, "merchantName" to merchantName,
            "subject" to subject, "secondaryTag" to secondaryTag, "comment" to comment,
        )
}
