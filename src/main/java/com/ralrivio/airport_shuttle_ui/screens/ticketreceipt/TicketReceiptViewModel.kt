/*
 * Loads one booking's detail and turns it into screen state held in a single state flow that the
 * route collects. Each call first marks the state as loading, then follows the use case's result
 * flow. A success that carries a response fills the card, payment, ticket and coupon-free payment
 * sections in one update. An error is logged and stored as the status. The points flag comes from
 * the config repository when the success arrives.
 */
package com.ralrivio.airport_shuttle_ui.screens.ticketreceipt

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.airport_shuttle_data.usecases.booking.GetBookingDetailUseCase
import timber.log.Timber

class TicketReceiptViewModel(
    private val getBookingDetailUseCase: GetBookingDetailUseCase,
    private val configRepository: ConfigDataContract.Repository
) : BaseComposeViewModel() {

    private val _uiState = MutableStateFlow(TicketReceiptUiState())
    val uiState = _uiState.asStateFlow()

    fun getBookingDetail(id: String) {
        // Runs in viewModelScope, so collection stops when the view model is cleared; a second
        // call starts another collection alongside any earlier one.
        viewModelScope.launch {
            _uiState.update {
                it.copy(uiState = UiState.Loading)
            }
            getBookingDetailUseCase(GetBookingDetailUseCase.Params(bookingId = id)).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // A success with no data or no response makes no update, so the status
                        // stays Loading.
                        result.data?.response?.let { detail ->
                            _uiState.update {
                                it.copy(
                                    uiState = UiState.Success(Unit),
                                    domain = detail.toCreditCardDomain(),
                                    paymentInfo = detail.toPaymentInfo(),
                                    ticketInfo = detail.toTicketInfo().copy(date = detail.getFormattedTicketDate()),
                                    paymentInfoWithoutCoupon = detail.toPaymentInfoWithoutCoupon()
                                        .copy(isZigPointEnabled = configRepository.isZigPointEnabled),
                                )
                            }
                        }
                    }
                    is Result.Error -> {
                        Timber.e(result.throwable)
                        // Only the status changes here; section values from an earlier success are
                        // kept.
                        _uiState.update { it.copy(uiState = UiState.Error(result.throwable)) }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
