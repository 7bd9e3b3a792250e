/*
 * A view model that loads one booking by its id and can mark that trip completed, publishing
 * progress through a single state flow. Callers drive it through onEvent. LoadBooking has to come
 * first, because it sets the bookingId that both use case calls read. Each use case returns a flow
 * of Result values, and each Loading, Success or Error is merged into TicketDetailState with copy,
 * so fields that a case does not touch keep their values. A booking that is not confirmed goes
 * back through onEvent as SetFlag instead of filling in the ticket, and clearLoadingState resets
 * the loading, completed and flagged markers.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketdetail

import androidx.lifecycle.viewModelScope
import com.ralrivio.airport_shuttle_data.model.ClusterAdTripStatusDataRequest
import com.ralrivio.airport_shuttle_data.utils.TripStatus
import com.ralrivio.airport_shuttle_ui.BuildConfig
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.airport_shuttle_data.usecases.booking.GetBookingDetailUseCase
import timber.log.Timber
import com.ralrivio.airport_shuttle_data.usecases.booking.UpdateTripStatusUseCase

class TicketDetailViewModel(
  private val getBookingDetailUseCase: GetBookingDetailUseCase,
  private val updateTripStatusUseCase: UpdateTripStatusUseCase,
) : BaseComposeViewModel() {

  private val uiState = MutableStateFlow(TicketDetailState())
  val stateFlow = uiState.asStateFlow()

  /**
   * This stays empty until LoadBooking runs, and markTripCompleted sends whatever value it holds
   * at that moment.
   */
  var bookingId: String = ""
    private set

  private fun loadBookingDetail() {
    viewModelScope.launch {
      // If a newer result arrives before the handling of an earlier one finishes, collectLatest
      // cancels that earlier handling.
      getBookingDetailUseCase(GetBookingDetailUseCase.Params(bookingId)).collectLatest { result ->
        when (result) {
          is Result.Loading -> {
            uiState.update { it.copy(uiState = UiState.Loading) }
          }

          is Result.Success -> {
            // When data or response is null, nothing is updated, so a Loading set earlier stays in
            // place.
            result.data
              ?.response
              ?.let {
                // Only a confirmed trip fills in the ticket details
                if (it.tripStatus != TripStatus.CONFIRMED.getStatusValue()) {
                  // This branch leaves uiState, summary and fare untouched, so a Loading set
                  // earlier is not cleared here.
                  onEvent(TicketDetailEvent.SetFlag(false))
                } else {
                  uiState.update { state ->
                    state.copy(
                      uiState = UiState.NotLoading,
                      summary = it.toSummary(),
                      fare = it.toFare()
                    )
                  }
                }
              }
          }

          is Result.Error -> {
            Timber.e(result.throwable)
            uiState.update {
              it.copy(
                uiState = UiState.Error(exception = result.throwable)
              )
            }
          }

          Result.NoNewData -> Unit
        }
      }
    }
  }

  private fun markTripCompleted() {
    viewModelScope.launch {
      updateTripStatusUseCase(
        ClusterAdTripStatusDataRequest(
          bookingId = bookingId,
          status = TripStatus.COMPLETED.getStatusValue()
        )
      ).collectLatest { result ->
        when (result) {
          is Result.Loading -> {
            uiState.update { state -> state.copy(uiState = UiState.Loading) }
          }

          is Result.Success -> {
            result.data
            uiState.update { state ->
              state.copy(
                uiState = UiState.NotLoading,
                isCompleted = true
              )
            }
          }

          is Result.Error -> {
            Timber.e(result.throwable)
            uiState.update {
              it.copy(
                uiState = UiState.Error(exception = result.throwable)
              )
            }
          }

          Result.NoNewData -> Unit
        }
      }
    }
  }

  /**
   * This clears the one-shot markers so that a completion or flag the caller has already handled
   * is not acted on again.
   */
  fun clearLoadingState() {
    uiState.update {
      it.copy(
        uiState = UiState.NotLoading,
        isCompleted = false,
        isFlagged = false
      )
    }
  }

  var flag: Boolean = false
    private set

  fun onEvent(event: TicketDetailEvent) {
    when (event) {
      is TicketDetailEvent.LoadBooking -> {
        // A null id throws in debug builds, while release builds fall back to an empty string and
        // still start the load.
        bookingId = event.bookingId ?: run {
          Timber.d("BookingId should have the value")
          if (BuildConfig.DEBUG) {
            throw NullPointerException("BookingId should have the value")
          } else {
            ""
          }
        }
        loadBookingDetail()
      }

      is TicketDetailEvent.MarkCompleted -> {
        markTripCompleted()
      }

      is TicketDetailEvent.SetFlag -> {
        flag = event.flag
        // The state's isFlagged becomes true whatever event.flag is, and the event's own value is
        // kept only in flag.
        uiState.update { it.copy(isFlagged = true) }
      }
    }
  }
}
