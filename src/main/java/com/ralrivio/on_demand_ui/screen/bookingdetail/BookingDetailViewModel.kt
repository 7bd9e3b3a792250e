/*
 * Drives a booking detail screen. It loads one booking, builds a booking code from the locally
 * stored profile, and runs a cancel flow. Two StateFlows are exposed: one for the page and one for
 * the confirm, loading, cancelled and error dialogs. The confirm and cancelled dialogs format the
 * pickup time that getBookingDetail stores, so they show a real time only after a successful load.
 * Both use-case calls send the device's current local time and its system zone id.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.on_demand_data.usecase.CancelBookingUseCase
import com.ralrivio.on_demand_data.usecase.GetBookingDetailUseCase
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BookingDetailViewModel(
    private val bookingDetailUseCase: GetBookingDetailUseCase,
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val profileRepository: ProfileRepository
) : BaseComposeViewModel() {

    private val mutableDetailState = MutableStateFlow(BookingDetailUiState())
    val detailState: StateFlow<BookingDetailUiState> = mutableDetailState.asStateFlow()

    private val mutableDialogState = MutableStateFlow<DialogState>(DialogState.Hidden)
    val dialogState: StateFlow<DialogState> = mutableDialogState.asStateFlow()

    /**
     * Set only by a successful getBookingDetail. showConfirmDialog and the Cancelled dialog read
     * it, so before a load they format its initial value.
     */
    private var pickupDateTime: String = ""

    fun cancelBooking(referenceId: String) {
        viewModelScope.launch {
            mutableDialogState.value = DialogState.Loading
            // LocalDateTime.toString gives an ISO-8601 time without an offset, which is why the
            // zone id travels as a separate parameter.
            val requestDateTime = LocalDateTime.now().toString()
            val timeZone = ZoneId.systemDefault().toString()

            val value =
                cancelBookingUseCase(
                    CancelBookingUseCase.Param(
                        timeZone = timeZone,
                        requestDateTime = requestDateTime,
                        referenceId = referenceId
                    )
                )
            // A success that carries false counts as a failed cancellation and shows a generic
            // error dialog.
            if (value is Result.Success) {
                if (value.data) {
                    mutableDialogState.value =
                        DialogState.Cancelled(BookingDetailMapper.toDisplayDateTime(pickupDateTime))
                } else {
                    mutableDialogState.value = DialogState.Error(Throwable("Cancel booking failed."))
                }
            }
            // A throwable carried by the result replaces the Loading dialog with Error.
            value.exceptionOrNull()?.let {
                Timber.d("cancelBooking Error: ${it.stackTraceToString()}")
                mutableDialogState.value = DialogState.Error(it)
            }
        }
    }

    fun showConfirmDialog() {
        mutableDialogState.value = DialogState.Confirm(BookingDetailMapper.toDisplayDateTime(pickupDateTime))
    }


    fun dismissDialog() {
        viewModelScope.launch {
            mutableDialogState.value = DialogState.Hidden
        }
    }

    fun getBookingDetail(id: String) {
        viewModelScope.launch {
            mutableDetailState.update { it.copy(uiState = UiState.Loading) }

            val requestDateTime = LocalDateTime.now().toString()
            val timeZone = ZoneId.systemDefault().toString()

            val value = bookingDetailUseCase(
                GetBookingDetailUseCase.Param(
                    bookingId = id,
                    requestDateTime = requestDateTime,
                    timeZone = timeZone
                )
            )

            if (value is Result.Success) {
                val data = value.data
                Timber.i("getBookingDetail result $data")

                val profile = profileRepository.getLocalProfile()

                // last 4 digit of mobile num used as bookingCode
                val bookingCode = profile?.mobile?.let {
                    // takeLast returns the whole string when it has fewer than four characters, so
                    // "123" stays "123". A missing profile or mobile gives an empty code.
                    it.takeLast(4)
                } ?: ""

                Timber.i("bookingCode: $bookingCode")

                val mappedData = BookingDetailMapper.toUiState(
                    data,
                    UiState.Success(Unit),
                    bookingCode
                )

                // store pickupDateTime
                pickupDateTime = data.pickupDateTime

                Timber.i("mapped data: $mappedData")
                // Replaces the whole state with the mapped one, whose Success uiState ends the
                // Loading set at the start.
                mutableDetailState.value = mappedData
            }

            value.exceptionOrNull()?.let { throwable ->
                Timber.d("getBookingDetail Error: ${throwable.stackTraceToString()}")
                // On failure the page returns to NotLoading, and the error is shown through the
                // dialog flow rather than the page state.
                mutableDetailState.update { it.copy(uiState = UiState.NotLoading) }
                mutableDialogState.value = DialogState.Error(throwable)
            }
        }
    }
}
