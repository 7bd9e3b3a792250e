/*
 * Immutable screen state made of a flag, two labels, and a selected time with its lower and upper
 * bounds.
 */
package com.ralrivio.ngp.car_ride_ui.booking.advancebooking.datepicker.v3

import org.threeten.bp.LocalDateTime

data class AdvanceBookingUiState(
    val isScheduleEnabled: Boolean = false,
    val minBookingWindowLabel: String = "",
    val maxBookingWindowLabel: String = "",
    val advancePickupTimeSelected: LocalDateTime = LocalDateTime.now(),
    val minSelectableDateTime: LocalDateTime = LocalDateTime.now(),
    val maxSelectableDateTime: LocalDateTime = LocalDateTime.now()
)
