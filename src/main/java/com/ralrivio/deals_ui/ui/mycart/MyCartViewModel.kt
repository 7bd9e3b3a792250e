/*
 * Holds the cart screen's state in two StateFlows: one for the cart contents plus a single display
 * state (loading, message, item error, no internet, converted), and one for the checkout outcome.
 * Each operation first resolves the cart id through getDealsCartIdUseCase, then collects a
 * use-case flow. Results go to handleResult, which mirrors the cart into the shared DealViewModel
 * and rewrites the local items list. Removals and quantity changes update the list before the
 * request is sent, and a failed quantity update rolls back. Checkout errors are split by error
 * code into a converted-cart state, a per-item error taken from the returned cart, or a blank
 * message.
 */
package com.ralrivio.deals_ui.ui.mycart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.DealsCart
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.model.toCartItem
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.RemoveItemCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.UpdateItemCartUseCase
import com.ralrivio.deals_ui.ui.common.CheckoutErrorStatus
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.common.availableStock
import com.ralrivio.deals_ui.ui.common.hasError
import com.ralrivio.deals_ui.ui.common.toDealErrorStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.deals_data.model.CartItem
import com.ralrivio.deals_ui.ui.common.CartItemError
import com.ralrivio.deals_ui.ui.common.cart.CartItemModel
import com.ralrivio.deals_ui.ui.common.cart.asCartItemModel
import com.ralrivio.deals_ui.ui.common.status
import com.ralrivio.core.util.orZero
import com.ralrivio.deals_ui.ui.common.cart.toCartItemModel

class MyCartViewModel(
    private val dealViewModel: DealViewModel,
    private val getCartUseCase: GetCartUseCase,
    private val removeItemInCartUseCase: RemoveItemCartUseCase,
    private val updateItemCartUseCase: UpdateItemCartUseCase,
    private val getDealsCartIdUseCase: GetDealsCartIdUseCase,
    private val checkoutCartUseCase: CheckoutCartUseCase,
    private val prefs: Prefs
) : ViewModel() {
    /**
     * cartId, items and state share one MyCartUiState, so each update copies the other fields
     * unchanged. state holds one display state at a time, so a later show call replaces an earlier
     * one.
     */
    private val _cartState = MutableStateFlow(MyCartUiState())
    val cartStateFlow: StateFlow<MyCartUiState> = _cartState.asStateFlow()

    /**
     * Kept apart from the cart state so a successful checkout is not cleared by dismissDialog.
     * Only resetCheckoutState returns it to Idle.
     */
    private val _checkoutState = MutableStateFlow<CheckoutState>(CheckoutState.Idle)
    val checkoutStateFlow: StateFlow<CheckoutState> = _checkoutState.asStateFlow()

    // region public api
    suspend fun getCart() {
        // Suspends for as long as the cart flow keeps emitting, so the caller's coroutine stays
        // busy. Each emission clears Loading before handleResult can set CartConverted or
        // NoInternet.
        showLoading()
        val cartId = getCartId()
        // collectLatest cancels handling of an older emission as soon as a newer one arrives.
        getCartUseCase(GetCartUseCase.Parameters(cartId)).collectLatest { result ->
            hideLoading()
            handleResult(result)
        }
    }

    fun dismissDialog() {
        // Because loading, messages and errors all share this one field, dismissing also clears
        // any loading indicator that is showing.
        _cartState.update { it.copy(state = CartState.Idle) }
    }

    fun resetCheckoutState() {
        _checkoutState.value = CheckoutState.Idle
    }

    /**
     * Clears the stored cart id and fetches a new one.
     */
    fun resetAndReloadCart() {
        // The state becomes Idle at once, while the id reset runs later in its own coroutine.
        dismissDialog()
        reloadCartId()
    }

    /**
     * Checks out the current cart.
     * Handles various states(error and success)
     */
    fun onCheckout() {
        // Set before launching, so observers see Loading even before the cart id lookup finishes.
        showLoading()
        viewModelScope.launch {
            val cartId = getCartId()
            checkoutCartUseCase(CheckoutCartUseCase.Parameters(cartId, true)).collectLatest { result ->
                hideLoading()
                when (result) {
                    is Result.Error -> {
                        when (val throwable = result.throwable) {
                            is CheckoutException -> {
                                // A null errorDetail gives a null code, which matches no constant
                                // and falls through to the blank message.
                                val errorCode: String? = throwable.errorDetail?.code
                                when (errorCode) {
                                    CheckoutErrorStatus.CART_NOT_AVAILABLE.value -> {
                                        showConvertedMessage()
                                    }

                                    CheckoutErrorStatus.CART_EXCEED_QUOTA.value,
                                    CheckoutErrorStatus.CART_EXCEED_STOCK.value -> {
                                        // The server's cart lines replace the local items. If no
                                        // cart data came back, items becomes empty and
                                        // handleCartItems shows a blank message.
                                        val items = throwable.errorDetail?.data?.cart.orEmpty().map { DealsCartMapper.toCartLine(it).toCartItem() }
                                        // Reports only the first item whose status has an error.
                                        // That item's name, error and available stock go into
                                        // CartItemError.
                                        handleCartItems(items, "")
                                        // Looked up again inside the collector, which shadows the
                                        // outer cartId.
                                        val cartId = getCartId()
                                        dealViewModel.updateCart(cartId, items)
                                        _cartState.update { old -> old.copy(items = items.map { it.asCartItemModel() }) }
                                    }

                                    else -> {
                                        showMessage("")
                                    }
                                }
                            }

                            else -> {
                                // handleError only reacts to NoInternetException, so any other
                                // failure gets the blank message instead and the two states never
                                // overwrite each other.
                                handleError(throwable)
                                if (throwable !is NoInternetException) showMessage("")
                            }
                        }
                    }

                    else -> {
                        // Any result that is not Result.Error counts as success, whatever data it
                        // carries.
                        _checkoutState.value = CheckoutState.Success
                    }
                }
            }
        }
    }

    fun removeItemInCart(dealId: String) {
        // Every item with this dealId leaves the list before the request is sent. A successful
        // result then replaces the list with the server's copy.
        _cartState.update { current ->
            current.copy(items = current.items.filterNot { it.dealId == dealId })
        }

        viewModelScope.launch {
            val cartId = getCartId()
            removeItemInCartUseCase(
                RemoveItemCartUseCase.Parameters(
                    cartId = cartId,
                    dealId = dealId,
                )
            ).collectLatest { result ->
                handleResult(result)
            }
        }
    }

    fun updateItemInCart(dealId: String, quantity: Int) {
        // A missing item gives 0 through orZero. Example: changing 3 to 5 stores 3 here for a
        // possible rollback.
        val previousQuantity = _cartState.value.items.firstOrNull { it.dealId == dealId }?.quantity.orZero()
        updateItemInState(dealId) { it.copy(quantity = quantity) }

        viewModelScope.launch {
            val cartId = getCartId()
            updateItemCartUseCase(
                UpdateItemCartUseCase.Parameters(
                    cartId = cartId,
                    dealId = dealId,
                    quantity = quantity,
                )
            ).collectLatest { result ->
                when (result) {
                    is Result.Error -> {
                        // On failure both quantity and maxQuantity go back to the stored value.
                        // For example, a failed change from 2 to 4 leaves quantity 2 with a max of
                        // 2.
                        updateItemInState(dealId) {
                            it.copy(
                                quantity = previousQuantity,
                                maxQuantity = previousQuantity
                            )
                        }
                    }

                    else -> handleResult(result)
                }
            }
        }
    }
    // endregion

    // region internal
    private suspend fun getCartId(): String =
        getDealsCartIdUseCase(Unit).data.orEmpty()

    // region ui state operations
    private fun handleResult(res: Result<DealsCart>) {
        // Error results only change the display state for no-internet errors. Other errors leave
        // items and state as they are.
        when (res) {
            is Result.Error -> handleError(res.throwable)
            else -> {
                // A result with null data leaves the state untouched.
                val data = res.data ?: return
                // A converted cart still gets mirrored and stored below; only the display state
                // changes.
                if (data.status == "converted") {
                    showConvertedMessage()
                }
                // DealViewModel receives null when the cart has no items, while the local state
                // below gets an empty list.
                dealViewModel.updateCart(data.cartId, data.items?.map { it.toCartItem() })

                _cartState.update { old ->
                    old.copy(
                        cartId = data.cartId,
                        items = data.items?.map { it.toCartItemModel() }.orEmpty(),
                    )
                }
            }
        }
    }

    private fun hideLoading() {
        _cartState.update {
            it.copy(state = CartState.Idle)
        }
    }

    private fun showLoading() {
        _cartState.update {
            it.copy(state = CartState.Loading)
        }
    }

    private fun showMessage(message: String) {
        _cartState.update {
            it.copy(state = CartState.Message(message))
        }
    }

    private fun showErrorStatus(err: CartItemError) {
        _cartState.update {
            it.copy(
                state = CartState.ItemError(err)
            )
        }
    }

    private fun showNoInternet() {
        _cartState.update { it.copy(state = CartState.NoInternet) }
    }

    private fun showConvertedMessage() {
        _cartState.update {
            it.copy(state = CartState.CartConverted)
        }
    }

    /**
     * Any other throwable leaves the state unchanged.
     */
    private fun handleError(err: Throwable) {
        if (err is NoInternetException) {
            showNoInternet()
        }
    }

    private fun reloadCartId() {
        viewModelScope.launch {
            // The stored id is cleared so the following getDealsCartIdUseCase call cannot return
            // it. The id it yields is not written into the state, so cartId stays null until the
            // next handleResult.
            prefs.dealsCartID = null
            _cartState.update { it.copy(cartId = null, items = listOf()) }

            getDealsCartIdUseCase(Unit)
        }
    }

    private fun handleCartItems(
        list: List<CartItem>,
        message: String,
    ) {
        // Falls back to a plain message when no item has an error, or when the error status cannot
        // be mapped.
        val errorItem = list.firstOrNull { it.status.hasError() }
        if (errorItem == null) {
            showMessage(message)
            return
        }

        val itemName = errorItem.name.orEmpty() // name of the deal
        val error = errorItem.status.toDealErrorStatus()
        val stock = errorItem.status.availableStock()

        if (error != null) {
            showErrorStatus(err = CartItemError(itemName, stock, error))
        } else {
            showMessage(message)
        }

    }
    // endregion

    private fun updateItemInState(
        dealId: String,
        transform: (CartItemModel) -> CartItemModel
    ) {
        // Items with other dealIds are kept as they are. An unknown dealId leaves the list
        // unchanged.
        _cartState.update { current ->
            current.copy(
                items = current.items.map { item ->
                    if (item.dealId == dealId) transform(item) else item
                }
            )
        }
    }

    // endregion
}
