/*
 * Distinguishes editing payment for an advance booking from editing a current booking.
 */
package com.ralrivio.navigation.keys

enum class EditPaymentType {
    EDIT_ADVANCE_BOOKING_TYPE,
    EDIT_CURRENT_BOOKING_TYPE;

    fun isAdvanceBookingType(): Boolean = this == EDIT_ADVANCE_BOOKING_TYPE
}
