package com.ralrivio.zig_around_ui.screens.landing

import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.bottomsheet.ShiftItem
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import com.ralrivio.zig_around_data.model.BookingSummary
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The journey date as the shift search takes it ("05 Mar 24"). */
val JOURNEY_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yy", Locale.US)

/** A stop of the route: its location id and its name. */
data class Stop(val id: String = "", val name: String = "")

/** The trip being put together: its stops, and whether its date may be changed. */
data class RouteState(val isDateSelectable: Boolean = true, val pickUp: Stop = Stop(), val dropOff: Stop = Stop())

/** The seats asked for. */
data class PassengerState(val count: Int = 1)

/** A stop chosen on the stop screen, for the landing to take as its pick-up or drop-off. */
data class PendingTicket(val isPickup: Boolean, val stop: Stop)

/**
 * The landing: the last request's state (a successful shift search carries its [LandingIntent.FetchShifts]),
 * the trip, date and seats, the shifts found, whether the no-shift dialog shows, and the summary to go on with.
 */
data class LandingState(
    val uiState: UiState<LandingIntent> = UiState.NotLoading,
    val route: RouteState = RouteState(),
    val selectedDate: String = LocalDate.now().format(JOURNEY_DATE_FORMAT),
    val passenger: PassengerState = PassengerState(),
    val shifts: List<ShiftItem> = emptyList(),
    val showShiftSheet: Boolean = false,
    val navigateToTicketSummary: Boolean = false,
    val ticketSummary: BookingSummary? = null,
)

sealed class LandingIntent {
    data class FetchShifts(val bookingRef: String) : LandingIntent()
    data class ShiftChanged(val shift: ShiftItem?) : LandingIntent()
    data object ShiftSheetClosed : LandingIntent()
    /** One more of [type] (the seats' number picker). */
    data class PickUpSelected(val type: OptionalType) : LandingIntent()
    /** One fewer of [type]. */
    data class DropOffSelected(val type: OptionalType) : LandingIntent()
    data class Submit(val bookingCode: String) : LandingIntent()
    data class DateSelected(val date: LocalDate) : LandingIntent()
    data class PendingTicketLoaded(val ticket: PendingTicket) : LandingIntent()
}

/** The shift's departure time, as the sheet's first line shows it. */
val ShiftItem.shiftTime: String get() = primaryText
