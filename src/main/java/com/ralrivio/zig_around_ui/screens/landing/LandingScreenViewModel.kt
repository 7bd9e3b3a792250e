package com.ralrivio.zig_around_ui.screens.landing

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.shared.bus.ui.bottomsheet.ShiftItem
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import com.ralrivio.zig_around_data.model.ShiftDetail
import com.ralrivio.zig_around_data.usecase.GetAvailableShiftsUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingSummaryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The landing of a zig-around route (the view model [LandingScreenRouter] drives): the stops from the stop
 * screen, the date and seats, the route's shifts for them, and the booking summary of the shift picked.
 */
class LandingViewModel(
    private val getAvailableShiftsUseCase: GetAvailableShiftsUseCase,
    private val getBookingSummaryUseCase: GetBookingSummaryUseCase,
) : BaseComposeViewModel() {

    private val state = MutableStateFlow(LandingState())
    val uiState: StateFlow<LandingState> = state.asStateFlow()

    /** The shift ticked on the sheet; Submit books it. */
    var selectedShift: ShiftItem? = null
        private set

    fun onIntent(intent: LandingIntent) {
        when (intent) {
            is LandingIntent.FetchShifts -> fetchShifts(intent)
            is LandingIntent.ShiftChanged -> selectShift(intent.shift)
            is LandingIntent.ShiftSheetClosed -> selectShift(null)
            is LandingIntent.PickUpSelected -> if (intent.type == OptionalType.PASSENGERS) {
                state.update { it.copy(passenger = it.passenger.copy(count = it.passenger.count + 1)) }
            }
            is LandingIntent.DropOffSelected -> if (intent.type == OptionalType.PASSENGERS) {
                state.update { it.copy(passenger = it.passenger.copy(count = maxOf(1, it.passenger.count - 1))) }
            }
            is LandingIntent.Submit -> selectedShift?.let { loadSummary(intent.bookingCode, it) }
            is LandingIntent.DateSelected -> {
                // Shifts are per date: a new date drops the shifts found for the old one.
                state.update { it.copy(selectedDate = intent.date.format(JOURNEY_DATE_FORMAT), shifts = emptyList()) }
                selectedShift = null
            }
            is LandingIntent.PendingTicketLoaded -> {
                val stop = intent.ticket.stop
                state.update {
                    it.copy(
                        route = if (intent.ticket.isPickup) it.route.copy(pickUp = stop) else it.route.copy(dropOff = stop),
                        shifts = emptyList(),
                    )
                }
                selectedShift = null
            }
        }
    }

    private fun selectShift(shift: ShiftItem?) {
        selectedShift = shift
        state.update { it.copy(shifts = it.shifts.map { item -> item.copy(isSelected = item.id == shift?.id) }) }
    }

    private fun fetchShifts(intent: LandingIntent.FetchShifts) {
        val current = state.value
        state.update { it.copy(uiState = UiState.Loading) }
        viewModelScope.launch {
            val result = getAvailableShiftsUseCase(
                GetAvailableShiftsUseCase.ShiftsParams(
                    bookingReference = intent.bookingRef,
                    pickupLocationId = current.route.pickUp.id.toIntOrNull() ?: 0,
                    dropOffLocationId = current.route.dropOff.id.toIntOrNull() ?: 0,
                    dateOfJourney = current.selectedDate,
                )
            )
            if (result is Result.Success) {
                val shifts = result.data.orEmpty().map { it.toShiftItem(selectedShift?.id) }
                state.update { it.copy(uiState = UiState.Success(intent), shifts = shifts) }
            }
            // The search fails also when no shift has a seat left: the no-shift dialog tells the rider.
            result.exceptionOrNull()?.let {
                state.update { it.copy(uiState = UiState.NotLoading, shifts = emptyList(), showShiftSheet = true) }
            }
        }
    }

    private fun loadSummary(bookingCode: String, shift: ShiftItem) {
        state.update { it.copy(uiState = UiState.Loading) }
        viewModelScope.launch {
            val result = getBookingSummaryUseCase(
                GetBookingSummaryUseCase.Params(
                    bookingReference = bookingCode,
                    selectedShiftId = shift.id.toInt(),
                    noOfPax = state.value.passenger.count,
                )
            )
            if (result is Result.Success) {
                state.update {
                    it.copy(
                        uiState = UiState.NotLoading,
                        ticketSummary = result.data?.copy(bookingRefReg = bookingCode),
                        navigateToTicketSummary = result.data != null,
                    )
                }
            }
            result.exceptionOrNull()?.let { e -> state.update { it.copy(uiState = UiState.Error(e)) } }
        }
    }

    fun clearLoading() {
        state.update { it.copy(uiState = UiState.NotLoading) }
    }

    /** The summary has been handed on: the landing does not hand it on again. */
    fun clearError() {
        state.update { it.copy(navigateToTicketSummary = false) }
    }

    fun setShowShiftSheet(show: Boolean) {
        state.update { it.copy(showShiftSheet = show) }
    }
}

/** A shift as the sheet lists it: its time, its arrival and the seats left (the most a booking may take). */
private fun ShiftDetail.toShiftItem(selectedId: String?): ShiftItem = ShiftItem(
    id = shiftId.toString(),
    primaryText = shiftTime,
    primaryDetail = estimatedDropOffTime,
    secondaryText = availableSeatingCapacity.toString(),
    isSelected = shiftId.toString() == selectedId,
    stepCount = availableSeatingCapacity,
)
