/*
 * Holds the boarding-pass screen state and fills it from two use cases. A LoadBookingDetail event
 * starts two separate coroutines in viewModelScope: one streams the booking detail and drives the
 * loading, success or error status plus the header and footer, and the other streams recommended
 * deals into the deals field. Both write the one shared MutableStateFlow through update with copy,
 * so each changes only its own fields. The UI reads the read-only uiState.
 */
package com.ralrivio.airport_shuttle_ui.screens.boardingpass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.airport_shuttle_data.usecases.booking.GetBookingDetailUseCase as BookingDetailUseCase
import com.ralrivio.deals_ui.ui.landing.DealsMapper
import timber.log.Timber

class BoardingPassViewModel(
    private val getRecommendedDealsUseCase: GetRecommendedDealsUseCase,
    private val getBookingDetailUseCase: BookingDetailUseCase
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(BoardingPassUiState())

    val uiState: StateFlow<BoardingPassUiState> = mutableUiState.asStateFlow()

    /**
     * Each event starts both loads at once; neither waits on the other, so deals may land before
     * or after the booking.
     */
    fun onEvent(event: BoardingPassEvent) {
        when (event) {
            is BoardingPassEvent.LoadBookingDetail -> {
                getBookingDetail(event.bookingId)
                getRecommendedDeals()
            }
        }
    }

    private fun getBookingDetail(bookingId: String) {
        viewModelScope.launch {
            getBookingDetailUseCase(
                BookingDetailUseCase.Params(bookingId = bookingId)
            ).collect { result ->
                when (result) {
                    is Result.NoNewData -> Unit
                    is Result.Loading -> {
                        mutableUiState.update {
                            it.copy(uiState = UiState.Loading)
                        }
                    }

                    is Result.Success -> {
                        // A Success with null data or response changes nothing, so a status set by
                        // an earlier Loading stays.
                        result.data?.response?.let { presentation ->
                            mutableUiState.update {
                                it.copy(
                                    uiState = UiState.Success(Unit),
                                    bookingHeader = BookingDetailMapper.toHeader(presentation),
                                    bookingFooter = BookingDetailMapper.toFooter(presentation)
                                )
                            }
                        }
                    }

                    is Result.Error -> {
                        val error = result.throwable
                        Timber.d("getBookingDetail Error: ${error.toErrorMessage()}")
                        // Only the status becomes Error; any header, footer or deals already set
                        // are kept.
                        mutableUiState.update {
                            it.copy(uiState = UiState.Error(error))
                        }
                    }
                }
            }
        }
    }

    private fun getRecommendedDeals() {
        viewModelScope.launch {
            // catch logs an upstream failure and ends the flow, so deals keep their last value;
            // collectLatest drops unfinished work on an emission when a newer one arrives.
            getRecommendedDealsUseCase(11)
                .catch { throwable ->
                    Timber.d("getRecommendedDeals Exception: ${throwable.toErrorMessage()}")
                }
                .collectLatest { result ->
                    result.data?.let { presentation ->
                        DealsMapper.toDealItems(presentation)?.let { deals ->
                            mutableUiState.update { it.copy(deals = deals) }
                        }
                    }
                }
        }
    }
}
