package com.ralrivio.zig_around_ui.screens.ticketdetail

import com.ralrivio.core.state.UiState
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.chipcomponent.ChipState
import com.ralrivio.shared.bus.ui.screens.ticketdetail.TicketDetailState as TicketScreenState
import com.ralrivio.zig_around_data.model.BookingDetail
import com.ralrivio.zig_around_data.model.Location
import com.ralrivio.zig_around_ui.utils.TripStatus
import java.time.LocalDateTime

/**
 * The ticket screen before boarding: the booking's load state, its stops, whether the boarding slide
 * is open yet, and the two one-shot flags that send the screen on (to the boarding pass once the trip
 * is updated, to the trip receipt once a dismiss is asked for). The shared ticket screen shows its stops on the
 * booking card (the view model keeps no times, seats or date for the chips) and opens Board when it is swipeable.
 */
data class TicketDetailState(
    val uiState: UiState<Unit> = UiState.NotLoading,
    val pickUpLocation: Location? = null,
    val dropOffLocation: Location? = null,
    val isSwipeable: Boolean = false,
    val isTripUpdated: Boolean = false,
    val isDismissRequested: Boolean = false,
) : TicketScreenState {
    override val bookingDetail: BookingDetailState
        get() = BookingDetailState(departureLocation = pickUpLocation?.address.orEmpty(), arrivalLocation = dropOffLocation?.address.orEmpty())
    override val segments: ChipState get() = ChipState()
    override val isLocked: Boolean get() = isSwipeable


    fun bookingUiState(): UiState<Unit> = uiState

    /** The subtitle tells the rider when boarding opens; once the slide is open it is not shown. */
    fun isSubtitleHidden(): Boolean = isSwipeable

    fun shouldNavigateToBoardingPass(): Boolean = isTripUpdated

    fun shouldNavigateToTripReceipt(): Boolean = isDismissRequested
}

sealed class TicketDetailEvent {
    data class LoadBooking(val bookingId: String, val requestDateTime: LocalDateTime) : TicketDetailEvent()
    data class Dismissed(val isDismissed: Boolean) : TicketDetailEvent()
    data class UpdateStatus(val bookingId: String, val tripStatus: String) : TicketDetailEvent()
}

/** A trip not completed yet still waits for boarding, so the ticket counts down to the boarding slide. */
fun BookingDetail.isCountDownRequired(): Boolean = !tripStatus.equals(TripStatus.COMPLETED.value, ignoreCase = true)

fun BookingDetail.getPickUpLocation(): Location = pickUpLocation

fun BookingDetail.getDropOffLocation(): Location = dropOffLocation

fun BookingDetail.getEstimatedDropOffTime(): String = estimatedDropOffTime
