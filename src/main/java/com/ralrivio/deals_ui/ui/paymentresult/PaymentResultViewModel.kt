/*
 * Drives the payment result screen and its buy-again flow through two state flows that start idle
 * and are fed by coroutines in viewModelScope. getPaymentResult collects the payment result use
 * case and maps each Result into a UiState on paymentResult. buyAgain resolves a cart id, adds the
 * deal to that cart and turns the outcome into a DialogState on dialogState. resetDialog hides the
 * dialog; resetAndReloadCartId also clears the stored cart id and asks the cart id use case again.
 */
package com.ralrivio.deals_ui.ui.paymentresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.PaymentResult
import com.ralrivio.deals_data.usecases.paymentresult.PaymentResultUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_ui.ui.common.CheckoutErrorStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PaymentResultViewModel(
    private val paymentResultUseCase: PaymentResultUseCase,
    private val getDealsCartIdUseCase: GetDealsCartIdUseCase,
    private val addItemToCartUseCase: AddItemToCartUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val prefs: Prefs
) : ViewModel() {
    /**
     * Stays NotLoading until getPaymentResult is called.
     */
    private val _paymentResult = MutableStateFlow<UiState<PaymentResult>>(UiState.NotLoading)
    val paymentResult = _paymentResult.asStateFlow()

    private val _dialogState = MutableStateFlow<DialogState>(DialogState.DialogHidden)
    val dialogState = _dialogState.asStateFlow()

    // INTERNAL
    private suspend fun getCartId(): String {
        // A missing cart id becomes an empty string, which buyAgain treats as having no cart.
        return getDealsCartIdUseCase(Unit).data ?: ""
    }

    private fun reloadCartId() {
        viewModelScope.launch {
            // The stored id is cleared before the use case is invoked again, and the use case's
            // result is discarded here.
            prefs.dealsCartID = null
            getDealsCartIdUseCase(Unit)
        }
    }

    fun resetDialog() {
        _dialogState.value = DialogState.DialogHidden
    }

    /**
     * The dialog is hidden at once, while the cart id reload runs later in its own coroutine.
     */
    fun resetAndReloadCartId() {
        resetDialog()
        reloadCartId()
    }

    fun buyAgain(dealId: String, qty: Int, note: String?) {
        viewModelScope.launch {
            val cartId = getCartId()
            if (cartId.isNotEmpty()) {
                val params = AddItemToCartUseCase.Parameters(cartId, dealId, qty, note)
                addItemToCartUseCase(params)
                    .onStart {
                        // The loading dialog shows as soon as collection starts, before the first
                        // emission arrives.
                        _dialogState.value = DialogState.DialogLoading
                    }
                    .collect { status ->
                        val state = if (status is Result.Error) {
                            if (status.throwable is CheckoutException) {
                                val errorDetail = (status.throwable as CheckoutException).errorDetail
                                val errorStatus: String? = errorDetail?.code

                                // Checkout error codes pick the dialog, for example
                                // CART_EXCEED_QUOTA gives DialogError and CART_NOT_AVAILABLE gives
                                // DialogBanner. Any other code gives DialogConfirm, as does a null
                                // errorDetail or a null code.
                                when (errorStatus) {
                                    CheckoutErrorStatus.CART_EXCEED_QUOTA.value -> {
                                        DialogState.DialogError
                                    }

                                    CheckoutErrorStatus.CART_NOT_AVAILABLE.value -> {
                                        DialogState.DialogBanner
                                    }

                                    else -> {
                                        DialogState.DialogConfirm
                                    }
                                }
                            } else {
                                // errors other than CheckoutException
                                DialogState.DialogSheet
                            }
                        } else {
                            // Every emission that is not an error maps to DialogAlert.
                            DialogState.DialogAlert
                        }
                        // Each emission overwrites the previous state, so the last one collected
                        // is what the dialog shows.
                        _dialogState.value = state
                    }
            } else {
                // no cart id available
                _dialogState.value = DialogState.DialogSheet
            }
        }
    }

    fun getPaymentResult(id: String) {
        viewModelScope.launch {
            paymentResultUseCase(id)
                .onStart {
                    // Loading is published before the use case's first value.
                    _paymentResult.emit(UiState.Loading)
                }
                .collect { state ->
                    if (state is Result.Error) {
                        // The throwable is passed unchanged into UiState.Error.
                        _paymentResult.emit(UiState.Error(state.throwable))
                    } else {
                        // Loading, Success and NoNewData map to UiState.Loading, UiState.Success
                        // with the data, and UiState.NotLoading in that order.
                        val uiState = when (state) {
                            is Result.Loading -> UiState.Loading
                            is Result.Success -> UiState.Success(state.data)
                            is Result.NoNewData -> UiState.NotLoading
                            is Result.Error -> UiState.Error(state.throwable)
                        }
                        _paymentResult.emit(uiState)
                    }
                }
        }
    }

    fun hasZigPointFeatureEnabled(): Boolean {
        // The flag is read from the config repository on every call and is not kept in this view
        // model.
        return configRepository.isZigPointEnabled
    }
}
