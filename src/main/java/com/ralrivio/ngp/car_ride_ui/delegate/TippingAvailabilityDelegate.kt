package com.ralrivio.ngp.car_ride_ui.delegate
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail

interface TippingAvailabilityDelegate {
    /**
     * Gives a plain Boolean, with no null or error result.
     */
    suspend fun isTippingAvailable(params: TippingAvailabilityParams): Boolean
}

// ═══════════════════════════════════════════════════════════════════════════
// Helper functions for easy conversion from domain models to TippingAvailabilityParams
// ═══════════════════════════════════════════════════════════════════════════

/**
 * Extension function to convert NgpBookingDetail to TippingAvailabilityParams.
 *
 * Example Usage:
 * ```
 * val tippingParams = bookingDetail.toTippingAvailabilityParams()
 * val isAvailable = delegate.isTippingAvailable(tippingParams)
 *
 * // With rating
 * val tippingParams = bookingDetail.toTippingAvailabilityParams(rating = ratingData.rating)
 * val isAvailable = delegate.isTippingAvailable(tippingParams)
 * ```
 */
fun NgpBookingDetail.toTippingAvailabilityParams(rating: Int? = null) = TippingAvailabilityParams(
    tipFlag = this.tipFlag,
    status = this.status,
    startTime = this.startTime,
    serverTime = this.serverTime,
    rating = rating,
)
