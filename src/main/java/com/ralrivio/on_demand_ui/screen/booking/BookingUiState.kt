/*
 * Booking screen state; every field defaults to empty, false or null.
 */
package com.ralrivio.on_demand_ui.screen.booking

data class BookingUiState(
    val bookingId: String = "",
    val isPaymentShown: Boolean = false,
    val isShopFrontShown: Boolean = false,
    val checkoutUrl: String? = null,
)
