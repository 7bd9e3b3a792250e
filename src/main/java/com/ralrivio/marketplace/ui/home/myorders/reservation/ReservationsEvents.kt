package com.ralrivio.marketplace.ui.home.myorders.reservation

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.marketplace.analytics.AnalyticsScreen

/** A reservation of the list opened by the user [userId]. */
data class ReservationClickedEvent(
    val userId: String,
    val restaurantId: String,
    val restaurantName: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "reservation_clicked"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "restaurantId" to restaurantId, "restaurantName" to restaurantName)
}

/** The orders tab's screen name. */
object OrderScreenNames {
    val ORDERS = AnalyticsScreen("orders")
}

/** "Edit" tapped on a reservation's details by the user [userId]. */
data class ReservationEditClickedEvent(
    val userId: String,
    val restaurantId: String,
    val restaurantName: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "reservation_edit_clicked"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "restaurantId" to restaurantId, "restaurantName" to restaurantName)
}

/** "Cancel" tapped on a reservation's details by the user [userId]. */
data class ReservationCancelClickedEvent(
    val userId: String,
    val restaurantId: String,
    val restaurantName: String,
) : BaseAnalyticsEvent() {
    override val eventName: String = "reservation_cancel_clicked"
    override val eventPayload: Map<String, Any?>
        get() = mapOf("userId" to userId, "restaurantId" to restaurantId, "restaurantName" to restaurantName)
}
