/*
 * Drives a ticket detail screen by loading a booking and, when it needs a countdown, showing its
 * pick-up and drop-off locations and then watching a countdown to drop-off that switches whether
 * the ticket is swipeable; otherwise it asks for dismissal. UI events enter through onEvent, which
 * starts loading or status updates in viewModelScope. All screen state lives in one flow and is
 * changed only by copy inside update. The one-shot flags isTripUpdated and isDismissRequested stay
 * true until resetState clears them.
 */
package com.ralrivio.zig_around_ui.screens.ticketdetail

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.shared.bus.utils.exceptions.NumberException
import com.ralrivio.zig_around_data.usecase.CountDownUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingDetailUseCase
import com.ralrivio.zig_around_data.usecase.UpdateTripStatusUseCase
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class TicketDetailViewModel(
    private val countDownUseCase: CountDownUseCase,
    private val getBookingDetailUseCase: GetBookingDetailUseCase,
    private val updateTripStatusUseCase: UpdateTripStatusUseCase
) : BaseComposeViewModel() {

    /**
     * Only this class writes the mutable flow; the screen reads the read-only uiState view of it.
     */
    private val tripState = MutableStateFlow(TicketDetailState())
    val uiState = tripState.asStateFlow()

    /**
     * Holds the value carried by the latest Dismissed event, which is either from the UI or false
     * when the booking needs no countdown.
     */
    var isDismissed = false
        private set

    /**
     * Suspends for as long as the countdown flow emits, so the coroutine launched by
     * getBookingDetailBy stays active until the flow ends or the scope is cancelled; a
     * CancellationException is rethrown so that cancellation still stops it.
     */
    private suspend fun countDownToSwipeable(requestDateTime: LocalDateTime, estimatedDropOffTime: String) {
        try {
            val dropOffDateTime =
                LocalDateTime.parse(estimatedDropOffTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
            countDownUseCase.invoke(
                CountDownUseCase.CountDownParams(
                    currentTime = requestDateTime,
                    futureTime = dropOffDateTime,
                    threshold = 3
                )
            ).collect { result ->
                if (result.data ?: false) {
                    tripState.update { it.copy(isSwipeable = true) }
                } else {
                    tripState.update { it.copy(isSwipeable = false) }
                }
            }
        } catch (e: Exception) {
            // A non-positive countdown makes the ticket swipeable right away; other errors are logged
            if (e is CancellationException) throw e
            if (e is NumberException.NonPositiveNumber) {
                Timber.d(e.message)
                tripState.update { it.copy(isSwipeable = true) }
            } else {
                Timber.d("Count down error: $e")
            }
        }
    }

    private fun getBookingDetailBy(id: String, requestDateTime: LocalDateTime) {
        viewModelScope.launch {
            // Loading is shown before the call, and any earlier Success or Error is replaced.
            tripState.update { it.copy(uiState = UiState.Loading) }
            val result = getBookingDetailUseCase.invoke(
                GetBookingDetailUseCase.Param(
                    id = id,
                    requestDateTime = requestDateTime.toString()
                )
            )
            if (result is Result.Success) {
                result.data?.let { booking ->
                    if (booking.isCountDownRequired()) {
                        tripState.update { state ->
                            state.copy(
                                uiState = UiState.Success(Unit),
                                pickUpLocation = booking.getPickUpLocation(),
                                dropOffLocation = booking.getDropOffLocation()
                            )
                        }
                        // Runs after the Success state is published, so the locations appear
                        // before the first countdown value.
                        countDownToSwipeable(requestDateTime, booking.getEstimatedDropOffTime())
                    } else {
                        // Goes through onEvent so that dismissal takes the same path as a UI-sent
                        // Dismissed event, with isDismissed set to false.
                        onEvent(TicketDetailEvent.Dismissed(false))
                    }
                }
            }
            // Checked separately from the Success branch, so any result that carries an exception
            // ends in the Error state.
            result.exceptionOrNull()?.let { error ->
                Timber.d("Get booking detail error: $error")
                tripState.update { it.copy(uiState = UiState.Error(error)) }
            }
        }
    }

    private fun updateTripStatusWith(bookingId: String, tripStatus: String) {
        viewModelScope.launch {
            tripState.update { it.copy(uiState = UiState.Loading) }
            val result = updateTripStatusUseCase.invoke(
                UpdateTripStatusUseCase.UpdateTripStatusParam(
                    bookingId = bookingId,
                    tripStatus = tripStatus
                )
            )
            if (result is Result.Success) {
                // isTripUpdated stays true until resetState, so the screen can react to it once.
                tripState.update {
                    it.copy(
                        uiState = UiState.Success(Unit),
                        isTripUpdated = true
                    )
                }

            }
            result.exceptionOrNull()?.let { error ->
                Timber.d("Update trip status error: $error")
                tripState.update { it.copy(uiState = UiState.Error(error)) }
            }
        }
    }

    fun onEvent(event: TicketDetailEvent) {
        when (event) {
            is TicketDetailEvent.LoadBooking -> {
                getBookingDetailBy(id = event.bookingId, requestDateTime = event.requestDateTime)
            }

            is TicketDetailEvent.Dismissed -> {
                isDismissed = event.isDismissed
                tripState.update { it.copy(isDismissRequested = true) }
            }

            is TicketDetailEvent.UpdateStatus -> {
                updateTripStatusWith(event.bookingId, event.tripStatus)
            }
        }
    }

    fun resetState() {
        // Only the two one-shot flags are cleared; uiState, the locations and isSwipeable are left
        // unchanged.
        tripState.update { it.copy(isTripUpdated = false, isDismissRequested = false) }
    }
}
