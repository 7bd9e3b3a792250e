package com.ralrivio.zig_around_ui.screens.boardingpass

import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipState
import com.ralrivio.shared.bus.ui.screens.boardingpass.BoardingPassDetail
import com.ralrivio.zig_around_data.model.BookingDetail

/**
 * The boarding pass: the booking's load state, the ticket lines and trip lines taken from the
 * booking, and the recommended deals shown under the pass.
 */
data class BoardingPassState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val bookingInfo: BookingInfo? = null,
    val tripInfo: TripInfo? = null,
    val dealList: List<DealItem> = emptyList(),
)

sealed class BoardingPassEvent {
    data class LoadBookingDetail(val bookingId: String) : BoardingPassEvent()
}

/** The ticket lines of the pass. */
data class BookingInfo(
    val bookingId: String = "",
    val bookingDateTime: String = "",
    val ticketDate: String = "",
    val noOfPax: Int = 0,
    val bookingStatus: String = "",
)

/** The trip lines: stops, times and the bus; the driver name is filled where a screen shows it. */
data class TripInfo(
    val pickUpAddress: String = "",
    val dropOffAddress: String = "",
    val pickupDateTime: String = "",
    val estimatedDropOffTime: String = "",
    val busNumber: String = "",
    val tripStatus: String = "",
    val driverName: String = "",
)

fun BookingDetail.toBookingInfo(): BookingInfo = BookingInfo(
    bookingId = bookingId,
    bookingDateTime = bookingDateTime,
    ticketDate = ticketDate,
    noOfPax = noOfPax,
    bookingStatus = bookingStatus,
)

fun BookingDetail.toTripInfo(): TripInfo = TripInfo(
    pickUpAddress = pickUpLocation.address,
    dropOffAddress = dropOffLocation.address,
    pickupDateTime = pickupDateTime,
    estimatedDropOffTime = estimatedDropOffTime,
    busNumber = busDetailList.busNumber,
    tripStatus = tripStatus,
)

/** The recommended deals of a deals page, in the order the page gives them. */
fun Deal.toDealList(): List<DealItem> = deals.map(::DealItem)

/* The pass as the shared BoardingPassScreen reads it. */

/** The card: the trip's times and stops, the booking reference to board with. */
val BoardingPassState.detail: BoardingPassDetail
    get() = BoardingPassDetail(
        bookingDetail = BookingDetailState(
            subtitle = tripInfo?.busNumber.orEmpty(),
            departureTime = tripInfo?.pickupDateTime.orEmpty(),
            arrivalTime = tripInfo?.estimatedDropOffTime.orEmpty(),
            departureLocation = tripInfo?.pickUpAddress.orEmpty(),
            arrivalLocation = tripInfo?.dropOffAddress.orEmpty(),
        ),
        boardingCode = bookingInfo?.bookingId.orEmpty(),
        pickUp = tripInfo?.pickUpAddress.orEmpty(),
        dropOff = tripInfo?.dropOffAddress.orEmpty(),
    )

/** The card's chips: the ticket's date, its passengers and the bus. */
val BoardingPassState.summary: ChipState
    get() = ChipState(
        leadingText = bookingInfo?.ticketDate.orEmpty(),
        middleText = bookingInfo?.noOfPax?.toString().orEmpty(),
        trailingText = tripInfo?.busNumber.orEmpty(),
    )
