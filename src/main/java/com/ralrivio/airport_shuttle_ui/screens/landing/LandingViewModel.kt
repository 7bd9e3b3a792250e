/*
 * Drives the shuttle landing screen by keeping one LandingState in a StateFlow, updating it from
 * LandingEvent values sent to onEvent, and fetching data through two use cases. Changing pickup,
 * drop-off or promo code wipes any loaded shifts and resets the counters. LoadShifts then requests
 * shifts for the current filter, and ConfirmSelection fixes the marked shift and sizes the
 * passenger and baggage counters from its capacity. ContinueBooking asks for a booking summary
 * using that shift and the booking reference returned with the shifts. The confirmed shift lives
 * in a private field outside the flow, so the expected order is LoadShifts, ShiftSelected,
 * ConfirmSelection, then ContinueBooking.
 */
package com.ralrivio.airport_shuttle_ui.screens.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummaryDataRequest
import com.ralrivio.airport_shuttle_data.usecases.shifts.GetAvailableShiftsUseCase
import com.ralrivio.airport_shuttle_ui.BuildConfig
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both use cases return flows of Result, and each request is launched in viewModelScope, so its
 * collection stops when the ViewModel is cleared.
 */
class LandingViewModel(
    private val getAvailableShiftsUseCase: GetAvailableShiftsUseCase,
    private val getBookingSummaryUseCase: GetBookingSummaryUseCase
) : ViewModel() {

    /**
     * Every change goes through update on this flow, and the counter helpers read _state.value
     * between updates, so each step sees the result of the one before it.
     */
    private val _state = MutableStateFlow(LandingState())
    val state: StateFlow<LandingState> = _state.asStateFlow()

    /**
     * Set only by ConfirmSelection and cleared by resetShifts. ShiftSelected marks items in the
     * list but does not touch this field, so ContinueBooking uses the last confirmed shift, not
     * the last tapped one.
     */
    private var selectedShift: ShiftItem? = null

    /**
     * Returns null before any confirmation and after any filter or promo code change.
     */
    fun getSelectedShift(): ShiftItem? = selectedShift

    /**
     * The promo code argument is sent as the dateOfJourney parameter of the request, and the
     * pickup and drop-off ids are read from the filter when the coroutine runs.
     */
    private fun getAvailableShifts(promoCode: String) {
        viewModelScope.launch {
            // The filter is checked once when the coroutine starts; if it is not valid, nothing is
            // requested and the state is left unchanged.
            if (_state.value.filter.isValid()) {
                getAvailableShiftsUseCase.invoke(
                    GetAvailableShiftsUseCase.Params(
                        pickupLocationId = _state.value.filter.pickup.locationId,
                        dropOffLocationId = _state.value.filter.dropOff.locationId,
                        dateOfJourney = promoCode
                    )
                ).collectLatest { result ->
                    when (result) {
                        is Result.NoNewData -> Unit
                        is Result.Loading -> _state.update {
                            // A new load clears the empty flag and the old booking reference, so
                            // stale values are not shown while waiting.
                            it.copy(
                                shiftsState = UiState.Loading,
                                isEmptyResult = false,
                                bookingReference = ""
                            )
                        }

                        is Result.Success -> {

                            // When no shift is confirmed, -1 is compared against each id, so an
                            // item is marked only if its own id is -1.
                            val selectedId = selectedShift?.id ?: -1

                            // Each detail is mapped with toShiftItem, and the loop below sets
                            // isSelected on these new items in place. This keeps a confirmed shift
                            // highlighted after a reload: confirmed id 7 with fresh ids 5, 7, 9
                            // marks only the second item.
                            val updatedData = result.data.shiftsDetails.map { item ->
                                item.toShiftItem()
                            }.ifEmpty { emptyList() }

                            // Mark the previously selected shift in the fresh list
                            updatedData.forEach { shiftItem ->
                                shiftItem.isSelected = shiftItem.id == selectedId
                            }

                            _state.update {
                                it.copy(
                                    shiftsState = when {
                                        // A non-empty list gives Success carrying LoadShifts,
                                        // while an empty one gives NotLoading with isEmptyResult
                                        // true. Either way, the response's booking reference is
                                        // stored for a later ContinueBooking.
                                        updatedData.isNotEmpty() -> UiState.Success(LandingEvent.LoadShifts)
                                        else -> UiState.NotLoading
                                    },
                                    isEmptyResult = updatedData.isEmpty(),
                                    bookingReference = result.data.bookingReference,
                                    shiftOptions = updatedData
                                )
                            }
                        }

                        is Result.Error -> {
                            // On error the list is emptied and the reference cleared, so a
                            // ContinueBooking afterwards sends an empty reference unless shifts
                            // are loaded again.
                            Timber.e(result.throwable)
                            _state.update {
                                it.copy(
                                    shiftsState = UiState.NotLoading,
                                    isEmptyResult = true,
                                    bookingReference = "",
                                    shiftOptions = emptyList()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the confirmed shift id, the reference from the last shift load and the two counter
     * values. The result replaces bookingSummary and moves shiftsState through Loading to
     * NotLoading or Error.
     */
    private fun getBookingSummary(
        selectedShiftId: Int,
        bookingReference: String,
        numberOfPax: Int,
        numberOfBaggages: Int
    ) {
        viewModelScope.launch {
            getBookingSummaryUseCase
                .invoke(
                    ClusterAdBookingSummaryDataRequest(
                        bookingReference = bookingReference,
                        selectedShiftId = selectedShiftId,
                        noOfPax = numberOfPax,
                        numberOfBaggages = numberOfBaggages
                    )
                ).collectLatest { result ->
                    when (result) {
                        is Result.NoNewData -> Unit
                        is Result.Success -> {
                            _state.update {
                                // The response summary is copied with bookingRefReg overwritten by
                                // the reference that was sent, so the stored summary carries the
                                // request's reference.
                                val clusteredAdBookingSummary = result.data.response.copy(
                                    bookingRefReg = bookingReference
                                )
                                // isRefreshing is set true only here; clearBookingSummary, an
                                // error or a new Loading sets it back to false.
                                it.copy(
                                    shiftsState = UiState.NotLoading,
                                    isRefreshing = true,
                                    bookingSummary = clusteredAdBookingSummary
                                )
                            }

                        }

                        is Result.Error -> {
                            _state.update {
                                it.copy(
                                    shiftsState = UiState.Error(result.throwable),
                                    isRefreshing = false,
                                    bookingSummary = null
                                )
                            }
                        }

                        is Result.Loading -> {
                            _state.update {
                                it.copy(
                                    shiftsState = UiState.Loading,
                                    isRefreshing = false,
                                    bookingSummary = null
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Single entry point for screen actions. Every branch ends in synchronous state updates,
     * except LoadShifts and ContinueBooking, which start coroutines whose results arrive later.
     */
    fun onEvent(event: LandingEvent) {
        when (event) {

            is LandingEvent.ResetFilters -> {
                // Clears the filter through cleared() and puts the counters back to one passenger
                // and no baggage. resetShifts then repeats the counter reset and also drops the
                // shifts and the confirmed shift.
                _state.update {
                    it.copy(
                        isDateSelected = false,
                        filter = _state.value.filter.cleared(),
                        passengers = CounterState(current = 1),
                        baggage = CounterState(current = 0)
                    )
                }
                resetShifts()
            }

            is LandingEvent.PickupLocationChanged -> {
                // A new pickup marks the filter as changed and discards everything derived from
                // the old route; the drop-off branch below does the same for its side.
                _state.update {
                    it.copy(

                        hasFilterChanged = true,
                        isDateSelected = false ,
                        filter = _state.value.filter.copy(
                            pickup = _state.value.filter.pickup.copy(
                                locationId = event.locationId,
                                position = event.position
                            )
                        ),
                        passengers = CounterState(current = 1),
                        baggage = CounterState(current = 0)
                    )
                }
                resetShifts()
            }

            is LandingEvent.DropOffLocationChanged -> {
                _state.update {
                    it.copy(
                        hasFilterChanged = true,
                        isDateSelected = false,
                        filter = _state.value.filter.copy(
                            dropOff = _state.value.filter.dropOff.copy(
                                locationId = event.locationId,
                                position = event.position
                            )
                        ),
                        passengers = CounterState(current = 1),
                        baggage = CounterState(current = 0)
                    )
                }
                resetShifts()
            }

            is LandingEvent.PromoCodeChanged -> {
                // A new promo code does not reload shifts by itself. The screen has to send
                // LoadShifts again, which reads promoCode from state.
                _state.update {
                    it.copy(
                        promoCode = event.code,
                        isDateSelected = false,
                        passengers = CounterState(current = 1),
                        baggage = CounterState(current = 0)
                    )
                }
                resetShifts()
            }

            is LandingEvent.ShiftSelected -> {
                // A null shift leaves selectedId null, so the map below clears isSelected on every
                // item.
                val selectedId = event.shift?.id

                // Items are copied with the new flag rather than changed in place, and only
                // isSelected differs from the previous list.
                _state.update { currentState ->
                    val updatedList = currentState.shiftOptions.map { item ->
                        item.copy(isSelected = item.id == selectedId)
                    }

                    currentState.copy(
                        shiftOptions = updatedList
                    )
                }
            }


            is LandingEvent.DecrementCounter -> decrementCounter(event.type)
            is LandingEvent.IncrementCounter -> incrementCounter(event.type)


            is LandingEvent.ContinueBooking -> {
                // Only a confirmed shift can start a booking, and the counts are read from state
                // at the moment of the event.
                selectedShift?.let {
                    getBookingSummary(
                        selectedShiftId = it.id,
                        bookingReference = _state.value.bookingReference,
                        numberOfPax = _state.value.passengers.current,
                        numberOfBaggages = _state.value.baggage.current
                    )
                } ?: run {
                    // Without a confirmed shift, a debug build throws a NullPointerException,
                    // while a release build only logs and does nothing.
                    if (BuildConfig.DEBUG) {
                        throw NullPointerException("The selected shift from ShiftPicker is null")
                    } else {
                        Timber.d("The selected shift from ShiftPicker is null")
                    }
                }
            }
            is LandingEvent.ConfirmSelection -> {
                // find returns the first marked item. If no item is marked, the event does nothing
                // and selectedShift keeps its earlier value.
                val selectedItem = _state.value.shiftOptions.find { it.isSelected }
                selectedItem?.let { shift ->
                    selectedShift = shift
                    val availableSeats = shift.availableSeats
                    val availableBaggage = shift.availableBaggage

                    // Passengers restart at one, with max and limit equal to the shift's seats; 8
                    // seats gives min 1, current 1 and remaining 7. Baggage gets max 0 and current
                    // 0, with remaining and limit equal to the shift's baggage allowance. Its min
                    // is taken from the passenger count in the state before this update, not the 1
                    // set here.
                    _state.update {
                        it.copy(
                            isDateSelected = true,
                            passengers = it.passengers.copy(
                                min = 1,
                                max = availableSeats,
                                current = 1,
                                remaining = availableSeats - 1,
                                isEnabled = true,
                                isAdjustable = true,
                                extra = 1,
                                stepSize = 5,
                                limit = availableSeats
                            ),
                            baggage = it.baggage.copy(
                                min = it.passengers.current,
                                max = 0,
                                current = 0,
                                remaining = availableBaggage,
                                isEnabled = true,
                                isAdjustable = true,
                                stepSize = 5,
                                limit = availableBaggage
                            ),
                            )
                    }
                }
            }


            is LandingEvent.LoadShifts -> {
                // Shifts are fetched for whatever promo code is in state now; a filter that fails
                // isValid makes this a no-op.
                getAvailableShifts(_state.value.promoCode)
            }

        }
    }

    /**
     * After the count drops, these steps run in order: passenger remaining is recomputed, baggage
     * is pulled down to at most the new passenger count, the baggage minimum follows the
     * passengers, and baggage remaining is recomputed. For example, 3 passengers and 3 bags with
     * limit 8 become 2 passengers with remaining 6 and 2 bags.
     */
    private fun decrementPassengers() {
        if (!isPassengersAtMinimum(_state.value)) {
            _state.update {
                it.copy(
                    passengers = it.passengers.copy(current = it.passengers.current - 1)
                )
            }
            updatePassengersRemaining()

            clampBaggageToPassengers()
            syncBaggageMinimum()
            updateBaggageRemaining()
        }
    }

    /**
     * Raising passengers never raises the baggage count. It only moves the baggage minimum, when
     * that stays within baggage max, and refreshes baggage remaining.
     */
    private fun incrementPassengers() {
        if (!isPassengersAtMaximum(_state.value)) {
            _state.update {
                it.copy(
                    passengers = it.passengers.copy(current = it.passengers.current + 1)
                )
            }
            updatePassengersRemaining()

            syncBaggageMinimum()
            updateBaggageRemaining()
        }
    }

    /**
     * The bounds come from isBaggageAtMinimum and isBaggageAtMaximum; this helper only lowers
     * current by one and refreshes remaining.
     */
    private fun decrementBaggage() {
        if (!isBaggageAtMinimum(_state.value)) {
            _state.update {
                it.copy(
                    baggage = it.baggage.copy(current = it.baggage.current - 1)
                )
            }
            updateBaggageRemaining()
        }
    }

    private fun incrementBaggage() {
        if (!isBaggageAtMaximum(_state.value)) {
            _state.update {
                it.copy(
                    baggage = it.baggage.copy(current = it.baggage.current + 1)
                )
            }
            updateBaggageRemaining()
        }
    }

    /**
     * Routes the picker's OptionalType to the matching counter helper, with one branch for
     * PASSENGERS and one for BAGGAGE.
     */
    private fun decrementCounter(type: OptionalType) {
        when (type) {
            OptionalType.PASSENGERS -> decrementPassengers()
            OptionalType.BAGGAGE -> decrementBaggage()
        }
    }

    private fun incrementCounter(type: OptionalType) {
        when (type) {
            OptionalType.PASSENGERS -> incrementPassengers()
            OptionalType.BAGGAGE -> incrementBaggage()
        }
    }

    /**
     * Drops the summary and the refresh flag that a successful booking summary call set.
     */
    fun clearBookingSummary() {
        _state.update {
            it.copy(isRefreshing = false, bookingSummary = null)
        }
    }


    /**
     * Only shiftsState changes; the list, the empty flag and the reference stay as they are.
     */
    fun resetLoadingState() {
        _state.update {
            it.copy(
                shiftsState = UiState.NotLoading
            )
        }
    }

    /**
     * Overrides the flag that shift loading sets itself, and the next load sets it again.
     */
    fun setEmptyResult(isEmpty: Boolean) {
        _state.update {
            it.copy(
                isEmptyResult = isEmpty
            )
        }
    }

    fun setPromoApplied(isApplied: Boolean) {
        _state.update {
            it.copy(
                isPromoApplied = isApplied
            )
        }
    }


    /**
     * Copies the passenger count into baggage.min only when it is no greater than baggage.max.
     * With 2 passengers and baggage max 4, min becomes 2; with max 0, nothing changes.
     */
    private fun syncBaggageMinimum() {
        val passengers = _state.value.passengers
        val baggage = _state.value.baggage
        // Only sync if passengers won't exceed allowed baggage range
        if (passengers.current <= baggage.max) {
            _state.update {
                it.copy(baggage = baggage.copy(min = passengers.current))
            }
        }
    }

    /**
     * Passenger remaining is counted from limit, so limit 8 and current 3 give 5.
     */
    private fun updatePassengersRemaining() {
        _state.update {
            it.copy(
                passengers = it.passengers.copy(
                    remaining = it.passengers.limit - it.passengers.current
                )
            )
        }
    }

    /**
     * Baggage remaining is counted from max, not from limit, so max 4 and current 1 give 3.
     */
    private fun updateBaggageRemaining() {
        _state.update {
            it.copy(
                baggage = it.baggage.copy(
                    remaining = it.baggage.max - it.baggage.current
                )
            )
        }
    }


    /**
     * Drops the confirmed shift and every value tied to the old search. The counters return to one
     * passenger and zero baggage, with the other CounterState fields at their defaults.
     */
    private fun resetShifts() {
        selectedShift = null
        _state.update {
            it.copy(
                shiftsState = UiState.NotLoading,
                isEmptyResult = false,
                bookingReference = "",
                isDateSelected = false,
                shiftOptions = emptyList(),
                passengers = CounterState(current = 1),
                baggage = CounterState(current = 0)
            )
        }
    }

    /**
     * Keeps the baggage count no higher than the passenger count: 2 passengers and 3 bags become 2
     * bags, and equal or fewer bags are left as is.
     */
    private fun clampBaggageToPassengers() {
        val passengers = _state.value.passengers
        val baggage = _state.value.baggage

        if (passengers.current < baggage.current) {
            _state.update {
                it.copy(
                    baggage = baggage.copy(current = passengers.current)
                )
            }
        }

    }

}
