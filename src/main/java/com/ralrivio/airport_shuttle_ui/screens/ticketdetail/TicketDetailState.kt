package com.ralrivio.airport_shuttle_ui.screens.ticketdetail

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipState
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailState as TicketScreenState

/**
 * The shuttle ticket: its load state, the ticket lines and fare of a confirmed trip, and two one-shot
 * outcomes (the trip was marked completed; a trip not confirmed was flagged) cleared by
 * clearLoadingState. The shared ticket screen shows the ticket lines on its booking card and chips; Board slides
 * whenever the ticket shows (the shuttle has no countdown).
 */
data class TicketDetailState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val summary: TicketSummary? = null,
    val fare: TicketFare? = null,
    val isCompleted: Boolean = false,
    val isFlagged: Boolean = false,
) : TicketScreenState {
    override val bookingDetail: BookingDetailState
        get() = summary?.run { BookingDetailState(pnrCode, ticketDate, pickupTime, dropOffTime, pickUpAddress, dropOffAddress) }
            ?: BookingDetailState()
    override val segments: ChipState get() = summary?.run { ChipState(passengers, baggage, busNumber) } ?: ChipState()
    override val isLocked: Boolean get() = true
}

sealed class TicketDetailEvent {
    data class LoadBooking(val bookingId: String?) : TicketDetailEvent()
    data object MarkCompleted : TicketDetailEvent()
    data class SetFlag(val flag: Boolean) : TicketDetailEvent()
}

/** The ticket lines, in the forms the booking gives them for display. */
data class TicketSummary(
    val pnrCode: String,
    val ticketDate: String,
    val pickupTime: String,
    val dropOffTime: String,
    val pickUpAddress: String,
    val dropOffAddress: String,
    val passengers: String,
    val baggage: String,
    val busNumber: String,
)

/** What the trip costs: the fare before any coupon and the charge before tax, in the booking's currency. */
data class TicketFare(
    val currency: String,
    val totalFare: Double?,
    val totalCharge: Double?,
)

fun BookingDetail.toSummary(): TicketSummary = TicketSummary(
    pnrCode = getPNRCode(),
    ticketDate = getFormattedTicketDate(),
    pickupTime = getFormattedPickupTime(),
    dropOffTime = getFormattedDropOffTime(),
    pickUpAddress = pickUpLocation.address,
    dropOffAddress = dropOffLocation.address,
    passengers = getNoOfPax(),
    baggage = getNoOfBaggage(),
    busNumber = busDetailList.busNumber,
)

fun BookingDetail.toFare(): TicketFare = TicketFare(
    currency = paymentInfo?.currency.orEmpty(),
    totalFare = getTotalFare(),
    totalCharge = getTotalCharge(),
)
