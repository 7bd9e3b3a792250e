/*
 * Booking fields handed to advance job analytics; pickup time, both locations and plate default to
 * empty strings.
 */
package com.ralrivio.analytics.aj7days

data class AdvanceBookingAnalyticsData(
    val bookingId: String,
    val vehicleType: String,
    val paymentMethod: String,
    val promoApplied: String,
    val pickupTime: String = "",
    val pickupLocation: String = "",
    val dropoffLocation: String = "",
    val vehiclePlate: String = ""
)
