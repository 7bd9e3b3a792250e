package com.ralrivio.ngp.car_ride_data.data_source.local.prefs

/**
 * Tracks which payment dialogs have been shown for each booking
 */
interface AdvanceBookingPaymentDialogPrefs {
    /**
     * Check if the payment declined dialog has been shown for a booking
     */
    fun hasShownPaymentDeclined(bookingId: String): Boolean

    /**
     * Mark the payment declined dialog as shown for a booking
     */
    fun setPaymentDeclinedShown(bookingId: String)

    /**
     * Check if the payment method updated dialog has been shown for a booking
     */
    fun hasShownPaymentMethodUpdated(bookingId: String): Boolean

    /**
     * Mark the payment method updated dialog as shown for a booking
     */
    fun setPaymentMethodUpdatedShown(bookingId: String)

    /**
     * Check if booking has been saved (has any dialog shown)
     */
    fun isBookingSaved(bookingId: String): Boolean

    /**
     * Remove saved booking status (clear all dialog flags for this booking)
     */
    fun removeSavedBooking(bookingId: String)

    /**
     * Clear all saved bookings
     */
    fun clearAll()
}
