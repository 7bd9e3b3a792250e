/*
 * Loads one booking and publishes the result to the receipt screen as a read-only state flow.
 * getBookingDetail first sets Loading. On success it fills the card, trip, payment and points
 * sections, adding the driver name and the configured points flag. On failure it stores the
 * throwable both as uiState and as error. The screen calls reset when its error dialog closes.
 */
package com.ralrivio.zig_around_ui.screens.tripreceipt

import androidx.lifecycle.viewModelScope

import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.zig_around_data.usecase.GetBookingDetailUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber
import com.ralrivio.core.compose.getErrorMessage

class TripReceiptViewModel(
    private val getBookingDetailUseCase: GetBookingDetailUseCase,
    private val configRepository: ConfigDataContract.Repository,
) : BaseComposeViewModel() {
    /**
     * The mutable flow stays private so that only this class changes the state; callers see it
     * through state.
     */
    private val _state = MutableStateFlow(TripReceiptState())
    val state: StateFlow<TripReceiptState> = _state.asStateFlow()

    /**
     * Only error is cleared here, so uiState stays Error after the dialog is dismissed.
     */
    fun reset() = _state.update { it.copy(error = null) }

    fun getBookingDetail(id: String) {
        // Each call starts a new coroutine in viewModelScope, which is cancelled when the view
        // model is cleared. Repeated calls are not merged.
        viewModelScope.launch {
            _state.update { it.copy(uiState = UiState.Loading) }
            val result = getBookingDetailUseCase.invoke(GetBookingDetailUseCase.Param(id))
            if (result is Result.Success) {
                // If a success carries null data, no update happens and uiState stays Loading.
                result.data?.let { data ->
                    _state.update {
                        it.copy(
                            creditCard = data.getCreditCard(),
                            tripInfo = data.getTripInfo().copy(
                                driverName = data.getDriverName()
                            ),
                            paymentInfo = data.getPaymentInfo(),
                            pointsInfo = data.getPointsInfo().copy(
                                isZigPointEnabled = configRepository.isZigPointEnabled
                            ),
                            uiState = UiState.Success(Unit)
                        )
                    }
                }
            }

            // This check runs independently of the success branch above. It sets error, which is
            // what makes the router show its dialog.
            result.exceptionOrNull()?.let { throwable ->
                Timber.d("getBookingDetail Error: ${getErrorMessage(throwable, throwable.toString())}")
                _state.update {
                    it.copy(
                        uiState = UiState.Error(throwable),
                        error = throwable
                    )
                }
            }
        }
    }
}
