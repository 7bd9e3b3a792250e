package com.ralrivio.airport_shuttle_ui.analytics

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

/** An airport-shuttle event: its name, its kind (a screen view or a click) and what it carries. */
open class ShuttleEvent(
    override val eventName: String,
    override val eventAction: String,
    private val properties: Map<String, Any?> = emptyMap(),
) : BaseAnalyticsEvent() {
    override val eventPayload: Map<String, Any?> get() = super.eventPayload + properties
}

/** The shuttle's screen views. */
sealed class ScreenEvent(name: String) : ShuttleEvent(name, "screen_view") {
    data object Landing : ScreenEvent("airport_shuttle_landing")
    data object SuccessfulBooking : ScreenEvent("airport_shuttle_successful_booking")
    data object TicketDetail : ScreenEvent("airport_shuttle_ticket_detail")
}

/** The shuttle's clicks. */
sealed class ClickEvent(name: String) : ShuttleEvent(name, "click") {
    data object BoardingPass : ClickEvent("airport_shuttle_boarding_pass")
}

/** The landing's events: the trip chosen when its summary opens. */
object TrackingEvents {
    class TicketSummaryEvent(pickup: String, dropOff: String, date: String, passengers: String, baggage: String) :
        ShuttleEvent("airport_shuttle_ticket_summary", "click",
            mapOf("pickup" to pickup, "dropOff" to dropOff, "date" to date, "passengers" to passengers, "baggage" to baggage))
}

/** The ticket summary's events: proceeding to pay, with the card type and the coupon. */
object TicketSummaryAnalytics {
    class ProceedToPayment(paymentMethodCardType: String?, couponCode: String?) :
        ShuttleEvent("airport_shuttle_proceed_to_payment", "click", mapOf("cardType" to paymentMethodCardType, "couponCode" to couponCode))
}
