/*
 * Holds the booking screen's payment flag, booking id and checkout link.
 */
package com.ralrivio.airport_transfer_ui.screen.booking

data class BookingState(
    val isPayment: Boolean = false,
    val bookingId: String = "",
    val checkoutUrl: String? = null,
)
