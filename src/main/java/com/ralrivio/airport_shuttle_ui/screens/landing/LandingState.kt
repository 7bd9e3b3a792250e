package com.ralrivio.airport_shuttle_ui.screens.landing

import com.ralrivio.airport_shuttle_data.api.repository.BookingDataRepository
import com.ralrivio.airport_shuttle_data.api.request.ClusterAdBookingSummaryRequest
import com.ralrivio.airport_shuttle_data.api.response.ClusterAdBookingSummaryResponse
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummaryDataRequest
import com.ralrivio.airport_shuttle_data.model.uidata.ShiftSelectionDomain
import com.ralrivio.core.state.UiState
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** The landing: the trip asked for (stops and journey date), its shifts, the counters and the summary once asked. */
data class LandingState(
    val filter: LandingFilter = LandingFilter(),
    val shiftsState: UiState<LandingEvent> = UiState.NotLoading,
    val isEmptyResult: Boolean = false,
    val bookingReference: String = "",
    val shiftOptions: List<ShiftItem> = emptyList(),
    val hasFilterChanged: Boolean = false,
    val isDateSelected: Boolean = false,
    val passengers: CounterState = CounterState(current = 1),
    val baggage: CounterState = CounterState(current = 0),
    /** The journey date ("dd MMM yy") the shifts are searched for. */
    val promoCode: String = "",
    val isRefreshing: Boolean = false,
    val bookingSummary: ClusterAdBookingSummary? = null,
    val isPromoApplied: Boolean = false,
)

/**
 * A stop of the trip: its location id, its name as shown, and whether it is the airport's side (its list is the
 * airport's stops, as the pick-up/drop-off card asks for it).
 */
data class LocationFilter(val locationId: Int = 0, val position: String = "", val isSelected: Boolean = false) {
    /** The stop's name as the pick-up/drop-off card shows it. */
    val address: String get() = position
    /** Whether a stop is chosen. */
    val hasData: Boolean get() = locationId > 0
}

/** The pick-up (at the airport) and drop-off asked for; both must be chosen, and differ, before shifts are searched. */
data class LandingFilter(val pickup: LocationFilter = LocationFilter(isSelected = true), val dropOff: LocationFilter = LocationFilter()) {
    fun isValid(): Boolean = pickup.locationId > 0 && dropOff.locationId > 0 && pickup.locationId != dropOff.locationId

    fun cleared(): LandingFilter = LandingFilter()
}

/** A counter (passengers or bags): its bounds as the chosen shift sets them, its value and what is left. */
data class CounterState(
    val min: Int = 0,
    val max: Int = 0,
    val current: Int = 0,
    val remaining: Int = 0,
    val isEnabled: Boolean = false,
    val isAdjustable: Boolean = false,
    val extra: Int = 0,
    val stepSize: Int = 1,
    val limit: Int = 0,
)

/** At least one passenger travels. */
fun isPassengersAtMinimum(state: LandingState): Boolean = state.passengers.current <= 1

/** No more seats than the shift has left. */
fun isPassengersAtMaximum(state: LandingState): Boolean = state.passengers.current >= state.passengers.limit

fun isBaggageAtMinimum(state: LandingState): Boolean = state.baggage.current <= 0

/** No more bags than the shift takes, nor than passengers. */
fun isBaggageAtMaximum(state: LandingState): Boolean =
    state.baggage.current >= state.baggage.limit || state.baggage.current >= state.passengers.current

sealed class LandingEvent {
    data object ResetFilters : LandingEvent()
    data class PickupLocationChanged(val locationId: Int, val position: String) : LandingEvent()
    data class DropOffLocationChanged(val locationId: Int, val position: String) : LandingEvent()
    data class PromoCodeChanged(val code: String) : LandingEvent()
    data class ShiftSelected(val shift: ShiftItem?) : LandingEvent()
    data class DecrementCounter(val type: OptionalType) : LandingEvent()
    data class IncrementCounter(val type: OptionalType) : LandingEvent()
    data object ContinueBooking : LandingEvent()
    data object ConfirmSelection : LandingEvent()
    data object LoadShifts : LandingEvent()
}

/** One shift to choose: its times, what it has left and whether it is the marked one. */
data class ShiftItem(
    val id: Int,
    val pickUpTime: String,
    val dropOffTime: String,
    val waitUpTime: Int,
    val availableSeats: Int,
    val availableBaggage: Int,
    var isSelected: Boolean = false,
)

fun ShiftSelectionDomain.toShiftItem(): ShiftItem =
    ShiftItem(id, pickUpTime, dropOffTime, waitUpTime, availableSeat, availableBaggage)

/** The price of the chosen shift for the passengers and bags, held by the backend under the search's booking reference. */
class GetBookingSummaryUseCase(
    private val repository: BookingDataRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ClusterAdBookingSummaryDataRequest, ClusterAdBookingSummaryResponse>(coroutineDispatcher) {
    override fun execute(parameters: ClusterAdBookingSummaryDataRequest): Flow<Result<ClusterAdBookingSummaryResponse>> =
        repository.getBookingSummary(ClusterAdBookingSummaryRequest(parameters))
}
