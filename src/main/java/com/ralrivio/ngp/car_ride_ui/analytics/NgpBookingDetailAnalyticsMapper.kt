/*
 * Maps an NgpBookingDetail to AdvanceBookingAnalyticsData; toAnalyticsWithDetails reuses
 * toAnalytics and copies in both addresses.
 */
package com.ralrivio.ngp.car_ride_ui.analytics

import com.ralrivio.analytics.aj7days.AdvanceBookingAnalyticsData
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import java.util.Locale

/**
 * Locale.ENGLISH keeps month names and the AM/PM marker the same whatever the device language.
 */
fun NgpBookingDetail.toAnalytics() = AdvanceBookingAnalyticsData(
    bookingId = jobNo,
    vehicleType = vehTypeId?.toString().orEmpty(),
    paymentMethod = paymentMode.toString(),
    promoApplied = promoCode.orEmpty(),
    pickupTime = advPickupTime.formatTo("dd MMM yyyy, hh:mm a", locale = Locale.ENGLISH),
    vehiclePlate = vehNo.orEmpty()
)

/**
 * Addresses pass through orEmpty, just like the optional base fields.
 */
fun NgpBookingDetail.toAnalyticsWithDetails() = toAnalytics().copy(
    pickupLocation = pickupAddrStr.orEmpty(),
    dropoffLocation = destAddrStr.orEmpty()
)
