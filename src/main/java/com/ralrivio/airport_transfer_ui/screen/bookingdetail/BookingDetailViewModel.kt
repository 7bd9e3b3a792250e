/*
 * Drives a booking-detail screen through two state flows: uiState holds the loaded booking and its
 * screen flags, and dialogState holds one dialog or progress state at a time. getBookingDetail
 * fills uiState and stores the booking code. confirmCancelBooking, reportIssue and getSupportEmail
 * later read that stored code, so they depend on an earlier successful load; until then the code
 * is an empty string. Cancellation runs as a dialog sequence: askCancellationReason, then
 * confirmCancelBooking, then cancelBooking, which emits Cancelling and then CancelSuccess or
 * CancelFailed. The UI calls consumeDialogState after handling a dialog to return it to Idle.
 */
package com.ralrivio.airport_transfer_ui.screen.bookingdetail

import androidx.lifecycle.viewModelScope
import com.ralrivio.airport_transfer_data.model.BookingCancelled
import com.ralrivio.airport_transfer_data.model.BookingDetail
import com.ralrivio.airport_transfer_data.usecase.CancelBookingUseCase
import com.ralrivio.airport_transfer_data.usecase.GetBookingDetailUseCase
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingDetailViewModel(
    private val getBookingDetailUseCase: GetBookingDetailUseCase,
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val configRepository: ConfigDataContract.Repository,
) : BaseComposeViewModel() {

    private val mutableUiState: MutableStateFlow<BookingDetailUiModel> =
        MutableStateFlow(BookingDetailUiModel())
    val uiState: StateFlow<BookingDetailUiModel> = mutableUiState.asStateFlow()

    private val mutableDialogState: MutableStateFlow<BookingDetailDialogState> = MutableStateFlow(
        BookingDetailDialogState.Idle
    )
    val dialogState: StateFlow<BookingDetailDialogState> = mutableDialogState.asStateFlow()
    
    /**
     * Set only when a load succeeds with non-null data, and empty until then.
     */
    private var bookingCode: String = ""

    /**
     * Emits Loading first. A success with data replaces the mapping and flags in a single update.
     * An error resets to NotLoading and raises an error dialog instead.
     */
    fun getBookingDetail(id: String) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(uiState = UiState.Loading)
            }
            val result = getBookingDetailUseCase(
                GetBookingDetailUseCase.Param(
                    bookingCode = id
                )
            )
            if (result is Result.Success) {
                val data: BookingDetail? = result.data
                // If the result succeeds but carries null data, nothing further changes here.
                data?.let {
                    bookingCode = it.bookingCode
                    mutableUiState.update { uiState ->
                        uiState.copy(
                            uiState = UiState.Success(Unit),
                            mapping = it.toBookingDetailMapping(),
                            isCancellable = canCancel(it),
                            zigPoints = it.estimatedZigPointsEarned,
                            zigPointEnabled = configRepository.isZigPointEnabled
                        )
                    }
                }
            }
            result.exceptionOrNull()?.let { error ->
                Timber.d("getBookingDetail Error: ${error.stackTraceToString()}")
                mutableUiState.update { uiState ->
                    uiState.copy(
                        uiState = UiState.NotLoading
                    )
                }
                // The error stays in dialogState until consumeDialogState resets it to Idle.
                mutableDialogState.update { BookingDetailDialogState.ShowError(error) }
            }
        }
    }

    fun consumeDialogState() {
        viewModelScope.launch {
            mutableDialogState.update {
                BookingDetailDialogState.Idle
            }
        }
    }

    fun askCancellationReason() {
        viewModelScope.launch {
            mutableDialogState.update {
                BookingDetailDialogState.ShowCancellationReason
            }
        }
    }

    fun confirmCancelBooking() {
        viewModelScope.launch {
            mutableDialogState.update {
                // Uses the code stored by the last successful load, not one supplied by the
                // caller.
                BookingDetailDialogState.ShowConfirmCancel(bookingCode.formatBookingCode())
            }
        }
    }

    /**
     * This parameter shadows the stored field, so the caller chooses which booking is cancelled.
     */
    fun cancelBooking(
        bookingCode: String,
        reason: String
    ) {
        viewModelScope.launch {
            mutableDialogState.update { BookingDetailDialogState.Cancelling }
            val result = cancelBookingUseCase(
                CancelBookingUseCase.Param(
                    bookingCode = bookingCode,
                    reason = reason
                )
            )
            if (result is Result.Success) {
                val data: BookingCancelled = result.data
                mutableDialogState.update {
                    // The refund flag is copied from the cancellation result's isRefundable.
                    BookingDetailDialogState.CancelSuccess(isRefund = data.isRefundable)
                }
            }
            result.exceptionOrNull()?.let { error ->
                Timber.d("cancelBooking Error: ${error.stackTraceToString()}")
                mutableDialogState.update {
                    BookingDetailDialogState.CancelFailed
                }
            }
        }
    }

    fun reportIssue() {
        viewModelScope.launch {
            mutableDialogState.update {
                // Passes the negation of isCustomerSupportBooking for the stored code.
                BookingDetailDialogState.ShowReportIssue(!bookingCode.isCustomerSupportBooking())
            }
        }
    }

    /**
     * Chooses between two fixed contact addresses using the same isCustomerSupportBooking check as
     * reportIssue.
     */
    fun getSupportEmail(): String =
        if (bookingCode.isCustomerSupportBooking()) "support@service-one.example"
        else "control@service-two.example"
}
