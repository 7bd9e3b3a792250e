/*
 * Builds the booking-confirmation analytics event. It adds to the base payload a netPrice that
 * averages the upper and lower fares, and it flags the event for AppsFlyer.
 */
package com.ralrivio.analytics.taxi.ui

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class AnalyticsCarrideBookingEvent(
    private val upperFare: String?,
    private val lowerFare: String?
) : BaseAnalyticsEvent() {

    override val eventName: String = "carRides_bookingConfirm"
    override val eventCategory: String = "Driver assigned"
    override val eventAction: String = "confirm"

    override val eventPayload: Map<String, Any?>
        get() = super.eventPayload.toMutableMap().apply {
            val upwardFare1 = upperFare ?: "0.00"
            val downwardFare1 = lowerFare ?: "0.00"

            val upwardFare = upwardFare1.toDouble()
            val downwardFare = downwardFare1.toDouble()
            val netPrice = (upwardFare + downwardFare) / 2

            this["netPrice"] = netPrice
        }

    override val shouldTrackInAppsFlyer: Boolean = true

    companion object
}
