/*
 * Keeps the boarding pass screen's state in one StateFlow, which only this class changes. Each
 * onEvent call starts two separate coroutines, one for the booking detail and one for recommended
 * deals. Either can finish first. Each writes back with update and copy, changing only its own
 * fields, so neither result erases the other.
 */
package com.ralrivio.zig_around_ui.screens.boardingpass

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.zig_around_data.usecase.GetBookingDetailUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BoardingPassViewModel(
    private val getRecommendedDealsUseCase: GetRecommendedDealsUseCase,
    private val getBookingDetailUseCase: GetBookingDetailUseCase
) : BaseComposeViewModel() {
    /**
     * Starts with a default BoardingPassState, so the screen has a value before any load begins.
     */
    private val _uiState = MutableStateFlow(BoardingPassState())
    val uiState: StateFlow<BoardingPassState> = _uiState.asStateFlow()

    fun onEvent(event: BoardingPassEvent) {
        when (event) {
            is BoardingPassEvent.LoadBookingDetail -> {
                fetchBookingDetail(bookingId = event.bookingId)
            }
        }
        // This is outside the when, so every event also refetches deals; calling onEvent again
        // starts new fetches that run alongside earlier ones.
        fetchRecommendedDeals()
    }

    private fun fetchRecommendedDeals() {
        viewModelScope.launch {
            getRecommendedDealsUseCase.invoke(11)
                .catch { e ->
                    Timber.d("getRecommendedDeals Exception: ${e.stackTraceToString()}")
                }
                .collect {
                    // If the data is null, or toDealList returns null, the state is left as it
                    // was.
                    it.data?.let {
                        it.toDealList()?.let {
                            _uiState.update { state ->
                                state.copy(
                                    dealList = it
                                )
                            }
                        }
                    }
                }
        }
    }

    private fun fetchBookingDetail(bookingId: String) {
        viewModelScope.launch {
            // Loading is set before the suspend call, so the screen shows progress while it waits;
            // dealList is not changed here.
            _uiState.update { state ->
                state.copy(
                    uiState = UiState.Loading
                )
            }
            val result = getBookingDetailUseCase.invoke(
                GetBookingDetailUseCase.Param(
                    id = bookingId
                )
            )
            // On success, bookingInfo and tripInfo are both built from the same data object in one
            // update.
            if (result is Result.Success) {
                result.data?.let {
                    _uiState.update { state ->
                        state.copy(
                            uiState = UiState.Success(Unit),
                            bookingInfo = it.toBookingInfo(),
                            tripInfo = it.toTripInfo()
                        )
                    }
                }
            }
            // This is checked apart from the success branch: any exception the result yields
            // becomes an Error state holding that exception.
            result.exceptionOrNull()?.let { e ->
                Timber.d("getBookingDetail Error: ${e.stackTraceToString()}")
                _uiState.update { state ->
                    state.copy(
                        uiState = UiState.Error(
                            exception = e
                        )
                    )
                }
            }
        }
    }
}
