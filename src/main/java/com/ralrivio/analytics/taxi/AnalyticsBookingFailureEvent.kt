/*
 * Builds the car-ride booking failure event. Category, action, label and name are fixed, and the
 * payload holds the booking details as strings.
 */
package com.ralrivio.analytics.taxi

import com.ralrivio.core.analytics.base.BaseAnalyticsEvent

data class AnalyticsBookingFailureEvent(
    private val vehicleType: String?,
    private val paymentMode: String?,
    private val tripTag: String?,
    private val startLocation: String?,
    private val endLocation: String?,
    private val tripId: String?,
    private val promoCode: String?,
) : BaseAnalyticsEvent() {

    override val eventCategory: String = "booking"

    override val eventAction: String = "select"

    override val eventLabel: String = "booking failed"

    override val eventName: String = "carRides_bookingFailure"

    /**
     * Computed once at construction from a copy of the base payload, so later reads return this
     * same map.
     */
    override val eventPayload: MutableMap<String, Any?> =
        super.eventPayload.toMutableMap().apply {
            // toString on a null field gives the text "null", so every key is present even when
            // its value is missing.
            put("vehicleType", vehicleType.toString())
            put("paymentMode", paymentMode.toString())
            put("tripTag", tripTag.toString())
            put("startLocation", startLocation.toString())
            put("endLocation", endLocation.toString())
            put("tripId", tripId.toString())
            put("promoCode", promoCode.toString())
            put("channel", "ANDROID")
            put("appVersion", "8.13.0")
        }
}
