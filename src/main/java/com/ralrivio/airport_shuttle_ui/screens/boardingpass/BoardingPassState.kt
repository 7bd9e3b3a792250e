package com.ralrivio.airport_shuttle_ui.screens.boardingpass

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_ui.ui.landing.DealItem

/** The boarding pass: the booking's load state, its header (ticket) and footer (trip) lines, and the recommended deals. */
data class BoardingPassUiState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val bookingHeader: BoardingPassHeader? = null,
    val bookingFooter: BoardingPassFooter? = null,
    val deals: List<DealItem> = emptyList(),
)

/** The ticket lines: the code shown to board, the date and the passengers and bags. */
data class BoardingPassHeader(val pnrCode: String, val ticketDate: String, val passengers: String, val baggage: String)

/** The trip lines: stops, times and the bus. */
data class BoardingPassFooter(val pickUp: String, val dropOff: String, val pickupTime: String, val dropOffTime: String, val busNumber: String)

sealed class BoardingPassEvent {
    data class LoadBookingDetail(val bookingId: String) : BoardingPassEvent()
}

/** The booking as the pass shows it. */
object BookingDetailMapper {
    fun toHeader(detail: BookingDetail) =
        BoardingPassHeader(detail.getPNRCode(), detail.getFormattedTicketDate(), detail.getNoOfPax(), detail.getNoOfBaggage())

    fun toFooter(detail: BookingDetail) = BoardingPassFooter(
        detail.pickUpLocation.address, detail.dropOffLocation.address, detail.getFormattedPickupTime(),
        detail.getFormattedDropOffTime(), detail.busDetailList.busNumber,
    )
}

fun Throwable.toErrorMessage(): String = message ?: javaClass.simpleName
