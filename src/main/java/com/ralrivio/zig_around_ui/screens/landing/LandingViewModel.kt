/*
 * Drives a landing screen where the user picks a date and launch type, loads shifts, selects and
 * confirms one, steps through a passenger count and then requests a booking summary. All screen
 * state lives in one MutableStateFlow of LandingUiState, and every handler replaces it through
 * update and copy. The confirmed shift is held apart in _selectedShift. The expected order is
 * OnLoadShifts, OnShiftSelected, OnShiftConfirmed, then OnNextPage or OnPreviousPage, and finally
 * OnBookingSummaryClick, which sends the stored shift's id. Changing the date or launch type calls
 * clearSelection, which drops the shift list and the confirmation, so shifts must be loaded again.
 */
package com.ralrivio.zig_around_ui.screens.landing

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_data.usecase.GetAvailableShiftsUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingSummaryUseCase
import com.ralrivio.zig_around_ui.BuildConfig
import unnamed.AppLogger
import unnamed.LandingUiState
import unnamed.ProgressState
import unnamed.ShiftItem
import unnamed.isFirstStep
import unnamed.isLastStep
import unnamed.toShiftItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Landing screen
 */
class LandingViewModel(
    private val getAvailableShiftsUseCase: GetAvailableShiftsUseCase,
    private val getBookingSummaryUseCase: GetBookingSummaryUseCase
) : BaseComposeViewModel() {

    // Single source of truth for all UI state
    private val _uiState = MutableStateFlow(LandingUiState())
    /**
     * Read-only view of the state that the screen collects; only this class writes to _uiState.
     */
    val uiState: StateFlow<LandingUiState> = _uiState.asStateFlow()

    // Shift confirmed by the user
    private var _selectedShift: ShiftItem? = null
    
    // Getter for selected shift
    fun getSelectedShift(): ShiftItem? = _selectedShift

    /**
     * Handles all events from the screen using simple if statements
     */
    fun onEvent(event: LandingEvent) {
        if (event is LandingEvent.OnDateSelected) {
            // Only the day and month values are compared, so choosing a date whose day and month
            // match the current one leaves the state and the selection untouched.
            if ((_uiState.value.selectedDate.day.value != event.date.day.value) ||
                (_uiState.value.selectedDate.month.value != event.date.month.value)) {
                _uiState.update { currentState ->
                    currentState.copy(
                        selectedDate = event.date
                    )
                }

                // Runs only after the new date is stored, and empties availableShifts, so the
                // screen has to send OnLoadShifts again for the new date.
                clearSelection()
            }
        }
        // Resets progress and hides customer details, then clearSelection also drops the shift
        // list and the confirmed shift, because shifts are loaded per launch type.
        if (event is LandingEvent.OnLaunchTypeChanged) {
            _uiState.update { currentState ->
                currentState.copy(
                    launchType = event.launchType,
                    shouldShowCustomerDetails = false,
                    progress = ProgressState(currentStep = 1)
                )
            }

            // Clear selection when launch type changes
            clearSelection()
        }
        if (event is LandingEvent.OnShiftSelected) {
            // Only the isSelected flags in the list change here; _selectedShift stays as it was
            // until OnShiftConfirmed copies the flagged item into it.
            _uiState.update { currentState ->
                val updatedShifts = currentState.availableShifts.map { shift ->
                    shift.copy(isSelected = shift.id == (event.shift?.id ?: ""))
                }
                currentState.copy(availableShifts = updatedShifts)
            }
        }
        if (event is LandingEvent.OnPreviousPage) {
            previousPage()
        }
        if (event is LandingEvent.OnNextPage) {
            nextPage()
        }
        if (event is LandingEvent.OnBookingSummaryClick) {
            // The passenger count sent with the request is the current progress step, so stepping
            // to 3 with OnNextPage asks for a summary for 3 passengers.
            val customer = event.bookingReference
            
            // Validate that selected shift is available
            val selectedShiftFromState = _selectedShift
            // With no confirmed shift, debug builds crash at once, while release builds log the
            // problem and return without any request or state change.
            if (selectedShiftFromState == null) {
                if (BuildConfig.DEBUG) {
                    throw NullPointerException("The selected shift from ShiftPicker is null")
                }
                AppLogger.log("The selected shift from ShiftPicker is null")
                return
            }
            loadBookingSummary(
                shiftId = selectedShiftFromState.id,
                bookingReference = customer,
                numberOfPassengers = _uiState.value.progress.currentStep
            )
        }
        if (event is LandingEvent.OnShiftConfirmed) {
            // Takes the first item flagged by OnShiftSelected; if nothing is flagged, the event
            // does nothing.
            val selectedShift = _uiState.value.availableShifts.find { it.isSelected }
            if (selectedShift != null) {
                _selectedShift = selectedShift // Store the selected shift
                // The shift's stepCount sets the step range. For example, stepCount 4 gives
                // totalSteps 4, currentStep 1 and progressPercentage 3, which is the value
                // updateProgress would compute for step 1. The form range is fixed at 5 steps.
                val totalStep = selectedShift.stepCount
                _uiState.update { currentState ->
                    currentState.copy(
                        shouldShowCustomerDetails = true,
                        progress = currentState.progress.copy(totalSteps = totalStep, startStep = 1, currentStep = 1, progressPercentage = totalStep - 1, presentDetail = true, presentForm = true, formCurrentStep = 1, formTotalSteps = 5, detailTotal = totalStep)
                    )
                }
            }
        }
        if (event is LandingEvent.OnLoadShifts) {
            val serviceCode = event.serviceCode
            // The launch type is read from state rather than the event, so it is the value last
            // set by OnLaunchTypeChanged.
            loadAvailableShifts(
                launchType = _uiState.value.launchType,
                serviceCode = serviceCode
            )
        }
    }

    /**
     * Clears the booking summary state
     */
    fun clearError() {
        // The shared load state is left as it is, so a loading or error state set by
        // loadBookingSummary remains until it is changed separately.
        _uiState.update { currentState ->
            currentState.copy(
                showBookingConfirmation = false,
                bookingSummary = null
            )
        }
    }

    /**
     * Clears loading state
     */
    fun clearLoading() {
        // Forces NotLoading whatever the current state is, including Success or Error, unlike
        // setLoading(false).
        _uiState.update { currentState ->
            currentState.copy(
                shiftAvailabilityLoadState = UiState.NotLoading
            )
        }
    }

    fun clearSelection() {
        // Clear selected shift when transitioning
        _selectedShift = null
        // Resets both the confirmed shift and the list, so a later OnBookingSummaryClick hits the
        // null-shift branch until another shift is confirmed.
        _uiState.update { currentState ->
            currentState.copy(
                showEmptyState = false,
                shouldShowCustomerDetails = false,
                availableShifts = listOf(),
                progress = ProgressState(currentStep = 1)
            )
        }
    }

    fun setLoading(loading: Boolean) {
        // Passing false clears only a Loading state, so a Success or Error already stored
        // survives.
        _uiState.update { currentState ->
            currentState.copy(
                shiftAvailabilityLoadState = if (loading) UiState.Loading
                else if (currentState.shiftAvailabilityLoadState is UiState.Loading) UiState.NotLoading
                else currentState.shiftAvailabilityLoadState
            )
        }
    }

    /**
     * Moves to the previous page
     */
    private fun previousPage() {
        // No previous page exists if we're on the first step
        if (_uiState.value.isFirstStep()) return

        // Adjust the progress according to the new step
        _uiState.update { currentState ->
            currentState.copy(
                progress = currentState.progress.copy(currentStep = currentState.progress.currentStep - 1)
            )
        }
        // Runs after the step change so the remaining count reflects the new step.
        updateProgress()
    }

    /**
     * Moves to the next page
     */
    private fun nextPage() {
        // No next page exists if we're on the last page
        if (_uiState.value.isLastStep()) return

        // Adjust the progress according to the new step
        _uiState.update { currentState ->
            currentState.copy(
                progress = currentState.progress.copy(currentStep = currentState.progress.currentStep + 1)
            )
        }
        // For example, with totalSteps 4, moving from step 2 to step 3 leaves progressPercentage
        // at 1.
        updateProgress()
    }

    /**
     * Updates the progress according to the current step
     */
    private fun updateProgress() {
        // Despite its name, progressPercentage holds the number of steps left, totalSteps minus
        // currentStep, and not a percentage.
        _uiState.update { currentState ->
            val currentProgress = currentState.progress
            currentState.copy(
                progress = currentProgress.copy(progressPercentage = currentProgress.totalSteps - currentProgress.currentStep)
            )
        }
    }

    /**
     * Loads available shifts for the selected date and service code
     */
    private fun loadAvailableShifts(
        launchType: String,
        serviceCode: String
    ) {
        // With an invalid date, nothing is requested and the load state is left unchanged.
        if (_uiState.value.selectedDate.isValid) {
            _uiState.update { currentState ->
                currentState.copy(
                    shiftAvailabilityLoadState = UiState.Loading
                )
            }

            // The date and month are read from state inside the coroutine, when the use case is
            // called.
            viewModelScope.launch {
                val result = getAvailableShiftsUseCase(
                    GetAvailableShiftsUseCase.ShiftsParams(
                        serviceCode = serviceCode,
                        bookingDate = _uiState.value.selectedDate.day.value,
                        bookingMonth = _uiState.value.selectedDate.month.value,
                        launchType = launchType,
                    )
                )

                when (result) {
                    is Result.Success -> {
                        // Map the shift details to shift items
                        val shiftList = result.data
                        var shiftContents = shiftList.map { shift -> shift.toShiftItem() }
                            .ifEmpty { emptyList() }
                        // onEach sets the flags on the mapped items in place, so a reload keeps
                        // the confirmed shift highlighted. With no confirmed shift, each id is
                        // compared against -1.
                        shiftContents = shiftContents.onEach {
                            it.isSelected = it.id == (_selectedShift?.id ?: -1)
                        }
                        // An empty list shows the empty state with NotLoading; a non-empty one
                        // reports Success carrying the OnLoadShifts event for this service code.
                        _uiState.update { currentState ->
                            currentState.copy(
                                showEmptyState = shiftContents.isEmpty(),
                                shiftAvailabilityLoadState = if (shiftContents.isNotEmpty()) UiState.Success(
                                    LandingEvent.OnLoadShifts(serviceCode)
                                ) else UiState.NotLoading,
                                availableShifts = shiftContents
                            )
                        }
                    }

                    else -> Unit
                }
                // A failed load is shown the same way as an empty result: empty state, no shifts
                // and NotLoading, without an error state.
                result.exceptionOrNull()?.let { throwable ->
                    _uiState.update { currentState ->
                        currentState.copy(
                            showEmptyState = true,
                            shiftAvailabilityLoadState = UiState.NotLoading,
                            availableShifts = emptyList()
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads booking summary for the selected shift and customer
     */
    private fun loadBookingSummary(
        shiftId: Int,
        bookingReference: String,
        numberOfPassengers: Int
    ) {
        // Any previous summary is hidden before the request so that a stale confirmation can't
        // show while the new one loads. The shared shiftAvailabilityLoadState drives the spinner.
        _uiState.update { currentState ->
            currentState.copy(
                shiftAvailabilityLoadState = UiState.Loading,
                showBookingConfirmation = false,
                bookingSummary = null
            )
        }

        viewModelScope.launch {
            val request = GetBookingSummaryUseCase.Params(
                bookingReference = bookingReference,
                shiftId = shiftId,
                numberOfPassengers = numberOfPassengers
            )
            // Suspends within viewModelScope, so the request is cancelled together with the
            // ViewModel.
            val result = getBookingSummaryUseCase(request)
            when (result) {
                is Result.Success<BookingSummary> -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            shiftAvailabilityLoadState = UiState.NotLoading,
                            showBookingConfirmation = true,
                            bookingSummary = result.data.copy( bookingReference = bookingReference)
                        )
                    }
                }
                else -> Unit
            }
            // A failure is stored as an Error state carrying the throwable, and the confirmation
            // stays hidden with no summary.
            result.exceptionOrNull()?.let { throwable ->
                _uiState.update { currentState ->
                    currentState.copy(
                        shiftAvailabilityLoadState = UiState.Error(error = throwable),
                        showBookingConfirmation = false,
                        bookingSummary = null
                    )
                }
            }
        }
    }
}
