/*
 * Backs the voucher redemption screen. It loads a voucher's detail and QR code into state flows
 * that the UI observes, re-fetches the detail on a fixed interval, and adds a deal to the cart
 * while choosing which dialog to show. Each public method launches its own coroutine in
 * viewModelScope, so the work ends when the view model is cleared. Adding to the cart reads the
 * cart id from getDealsCartIdUseCase and, on success, pushes the returned cart to the shared
 * DealViewModel. dialogState is set by addItemToCart and reset to DialogNone by dismissDialog and
 * resetCart.
 */
package com.ralrivio.deals_ui.ui.redemption

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.Cart
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherDetailUseCase
import com.ralrivio.deals_data.usecases.dealswallet.GetVoucherQRCodeUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_ui.ui.common.CheckoutErrorStatus
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.paymentresult.DialogState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RedemptionViewModel(
    private val getVoucherDetailUseCase: GetVoucherDetailUseCase,
    private val getVoucherQRCodeUseCase: GetVoucherQRCodeUseCase,
    private val getDealsCartIdUseCase: GetDealsCartIdUseCase,
    private val addItemToCartUseCase: AddItemToCartUseCase,
    private val dealViewModel: DealViewModel,
    private val prefs: Prefs,
) : ViewModel() {
    /**
     * Stays null until the first successful load; later non-success results keep the previous
     * value.
     */
    private val _voucherDetail = MutableStateFlow<VoucherDetailUiModel?>(null)
    val voucherDetail = _voucherDetail.asStateFlow()
    private val _voucherQrCode = MutableStateFlow<Bitmap?>(null)
    val voucherQrCode = _voucherQrCode.asStateFlow()
    private val _dialogState = MutableStateFlow<DialogState>(DialogState.DialogNone)
    val dialogState = _dialogState.asStateFlow()


    fun getVoucherDetail(id: String) {
        viewModelScope.launch {
            getVoucherDetailUseCase.invoke(
                GetVoucherDetailUseCase.Parameters(
                    id
                )
            )
                .collect {
                    // Only Result.Success changes the state, so errors and other results are
                    // dropped silently and the UI keeps the last detail it got.
                    when (it) {
                        is Result.Success -> {
                            val asset = VoucherDetailUiMapper.map(it.data)
                            _voucherDetail.emit(asset)
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    // keep get update status
    fun getVoucherDetailUpdateStatus(id: String) {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled. getVoucherDetail launches its own coroutine
            // and returns at once, so this loop does not wait for a fetch; it starts one every
            // 10000 ms, and a slow fetch can overlap the next. Each call to this method starts a
            // separate loop.
            while (true) {
                getVoucherDetail(id)
                delay(10000)
            }
        }
    }


    fun getVoucherQrCode(id: String) {
        viewModelScope.launch {
            getVoucherQRCodeUseCase.invoke(
                GetVoucherQRCodeUseCase.Parameters(
                    id
                )
            )
                .collect {
                    when (it) {
                        is Result.Success -> {
                            _voucherQrCode.emit(it.data)
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Adds the deal to the cart and shows the matching dialog; the success and
     * generic failure dialogs are dismissed again after 3 seconds.
     */
    fun addItemToCart(dealId: String) {
        viewModelScope.launch {
            // fetch the current cart id
            val getCartFlow = getDealsCartIdUseCase.invoke(Unit)
            // If this gives no cart id, the add request goes ahead with an empty string as cartId.
            val result = getCartFlow.data

            val addItemToCartFlow = addItemToCartUseCase.invoke(
                AddItemToCartUseCase.Parameters(
                    quantity = 1,
                    dealId = dealId,
                    cartId = result ?: ""
                )
            )
            // catch only sees exceptions thrown by the flow and shows DialogSheet for them;
            // failures emitted as Result.Error reach collect instead.
            addItemToCartFlow.catch {
                _dialogState.value = DialogState.DialogSheet
            }
                .collect {
                    // Each emission overwrites the dialog state, so the last result in the flow
                    // decides the dialog.
                    _dialogState.value = when (it) {
                        is Result.Success -> {
                            val addToCartResult: Cart = it.data
                            // Hands the new cart id and mapped items to DealViewModel so the
                            // shared cart matches the server; a null items list is passed on as
                            // null.
                            dealViewModel.updateCart(
                                addToCartResult.cartId,
                                addToCartResult.items?.map { mapper ->
                                    DealsCartMapper.map(
                                        mapper
                                    )
                                }
                            )
                            DialogState.DialogAlert
                        }

                        is Result.Error -> {
                            val e = it.throwable
                            if (e is CheckoutException) {
                                // Matches the error code to a status, e.g. CART_EXCEED_QUOTA gives
                                // DialogCartExceedQuota; a null errorDetail or any other code
                                // gives DialogConfirm.
                                when (e.errorDetail?.code) {
                                    CheckoutErrorStatus.CART_EXCEED_QUOTA.value -> DialogState.DialogCartExceedQuota
                                    CheckoutErrorStatus.CART_NOT_AVAILABLE.value -> DialogState.DialogCartNotAvailable
                                    else -> DialogState.DialogConfirm
                                }
                            } else DialogState.DialogSheet
                        }

                        else -> {
                            DialogState.DialogConfirm
                        }
                    }

                }
            // Runs only after the flow completes. DialogSheet, DialogCartExceedQuota and
            // DialogCartNotAvailable stay open until dismissDialog or resetCart is called.
            if (_dialogState.value == DialogState.DialogAlert
                || _dialogState.value == DialogState.DialogConfirm
            ) {
                delay(3000)
                _dialogState.value = DialogState.DialogNone
            }
        }
    }

    fun dismissDialog() {
        _dialogState.value = DialogState.DialogNone
    }

    /**
     * Closes any dialog first, then clears the cart id stored in prefs and invokes the cart id use
     * case again; its result is not used here.
     */
    fun resetCart() {
        dismissDialog()
        reloadCartId()
    }

    private fun reloadCartId() {
        viewModelScope.launch {
            prefs.dealsCartID = null
            getDealsCartIdUseCase.invoke(Unit)
        }
    }
}
