/*
 * Drives a deal detail screen. getDealsDetail loads a deal into cartState. addItemToCart adds one
 * unit of that deal to the cart and turns the result into a dialogState. updateCanAddMore derives
 * canAddMore from the loaded deal's limits and the quantity held in the shared DealViewModel cart.
 * The deal id sent when adding comes from cartState, so the deal should be loaded first.
 */
package com.ralrivio.deals_ui.ui.dealdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.shoppingcart.AddItemToCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_ui.ui.common.CheckoutErrorStatus
import com.ralrivio.deals_ui.ui.common.DealViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.ralrivio.deals_data.model.DealDetail as CartInfo
import com.ralrivio.deals_data.usecases.dealdetail.GetDealDetailsUseCase
import com.ralrivio.core.util.orZero

class DealDetailViewModel(
    private val getDealDetailsUseCase: GetDealDetailsUseCase,
    private val addItemToCartUseCase: AddItemToCartUseCase,
    private val dealViewModel: DealViewModel,
    private val getDealsCartIdUseCase: GetDealsCartIdUseCase,
    private val prefs: Prefs,
) : ViewModel() {

    /**
     * Its data supplies the deal id and the limits that adding and canAddMore depend on.
     */
    private val mutableCartState: MutableStateFlow<UiState<CartInfo>> =
        MutableStateFlow(UiState.NotLoading)
    val cartState: StateFlow<UiState<CartInfo>> = mutableCartState.asStateFlow()

    /**
     * Stays false until updateCanAddMore first runs, so adding reads as blocked before the deal
     * loads.
     */
    private val mutableCanAddMore: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val canAddMore: StateFlow<Boolean> = mutableCanAddMore.asStateFlow()

    /**
     * Set only from add results; resetDialogState returns it to Idle.
     */
    private val mutableDialogState: MutableStateFlow<DialogState> =
        MutableStateFlow(DialogState.Idle)
    val dialogState: StateFlow<DialogState> = mutableDialogState.asStateFlow()

    private fun reloadCartId() {
        viewModelScope.launch {
            // Drop the stored cart id so that a fresh one is fetched
            prefs.dealsCartID = null
            // The shared cart is given the newly fetched id with no items, so it shows empty until
            // the next successful add.
            dealViewModel.updateCart(
                cartId = getDealsCartIdUseCase(Unit).data,
                emptyList()
            )
        }
    }

    fun addItemToCart(itemId: String) {
        viewModelScope.launch {
            // A missing cart id or an unloaded deal is sent as an empty string. collectLatest
            // handles each emitted result, and a newer emission cancels handling of the previous
            // one.
            addItemToCartUseCase
                .invoke(
                    AddItemToCartUseCase.Parameters(
                        cartId = getDealsCartIdUseCase(Unit).data ?: "",
                        dealId = cartState.value.data?.id ?: "",
                        quantity = 1,
                        metaData = itemId
                    )
                )
                .collectLatest {
                    if (it is Result.Success) {
                        // The shared cart is updated before updateCanAddMore runs, so the limit
                        // check reads the cart after updateCart. Only then is the Added dialog
                        // shown.
                        dealViewModel.updateCart(
                            cartId = it.data.id,
                            items = it.data.items?.map {
                                DealsCartMapper.toCartItem(it)
                            }
                        )
                        updateCanAddMore()
                        mutableDialogState.value = DialogState.Added
                    } else if (it is Result.Error) {
                        // Errors that are not CheckoutException leave dialogState unchanged.
                        if (it.throwable is CheckoutException) {
                            when {
                                (it.throwable as CheckoutException).errorDetail?.code == CheckoutErrorStatus.CART_EXCEED_QUOTA.value -> {
                                    mutableDialogState.value = DialogState.ExceedQuota
                                }

                                (it.throwable as CheckoutException).errorDetail?.code == CheckoutErrorStatus.CART_NOT_AVAILABLE.value -> {
                                    mutableDialogState.value =
                                        DialogState.NotAvailable
                                }

                                else -> {
                                    // An empty text is used when the exception has no message.
                                    mutableDialogState.value = DialogState.Error(
                                        (it.throwable as CheckoutException).message ?: ""
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    // More can be added only while the quantity already in the cart is below both limits
    fun updateCanAddMore() {
        val addedQuantity =
            dealViewModel.cartState.value.items.firstOrNull { it.id == cartState.value.data?.id }?.quantity.orZero()
        val quantityLimit = cartState.value.data?.quantityLimit.orZero()
        val itemLimit = cartState.value.data?.itemLimit.orZero()
        // Example: quantityLimit 5, itemLimit 3 and 2 already added gives 2 < 3, so true; with 3
        // added it is false. A missing deal or limit reads as 0, which makes this false.
        mutableCanAddMore.value = addedQuantity < quantityLimit.coerceAtMost(itemLimit)
    }

    fun resetDialogState() {
        mutableDialogState.value = DialogState.Idle
    }

    /**
     * The dialog is cleared first, then the stored cart id is dropped and a new one is fetched
     * asynchronously.
     */
    fun resetAndReloadCartId() {
        resetDialogState()
        reloadCartId()
    }

    fun getDealsDetail(id: String) {
        viewModelScope.launch {
            // onStart sets Loading before the first result. catch turns an upstream exception into
            // an Error state, and each Result is mapped to the matching UiState.
            getDealDetailsUseCase
                .invoke(id)
                .onStart { mutableCartState.emit(UiState.Loading) }
                .catch { error ->
                    mutableCartState.emit(UiState.Error(error))
                }.collectLatest { result ->
                    mutableCartState.emit(
                        when (result) {
                            is Result.Success -> UiState.Success(result.data)
                            is Result.NoNewData -> UiState.NotLoading
                            is Result.Error -> UiState.Error(result.throwable)
                            is Result.Loading -> UiState.Loading
                        }
                    )
                    // Runs after every emission, including Loading and Error. When the state
                    // carries no deal data, the limits read as zero and canAddMore becomes false.
                    updateCanAddMore()
                }

        }
    }
}
