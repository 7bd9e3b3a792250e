/*
 * Loads and holds the deals cart state for the UI, plus profile and config values the deals
 * screens read. On construction, two coroutines fetch the analytics user id and the user profile.
 * getCart resolves the cart id, collects the cart flow and maps each emission's items through
 * DealsCartMapper and then CartItemMapper into cartState. Callers must call getCart from a
 * coroutine because it suspends.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.deals_data.model.DealsCartMapper
import com.ralrivio.deals_data.usecases.shoppingcart.GetCartUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.deals_data.model.CartItem
import io.reactivex.disposables.CompositeDisposable

class DealViewModel(
    private val getCartUseCase: GetCartUseCase,
    private val getDealsCartIdUseCase: GetDealsCartIdUseCase,
    private val profileRepository: ProfileRepository,
    private val compositeDisposable: CompositeDisposable,
    private val configRepository: ConfigDataContract.Repository
): ViewModel() {

    private val selectedAddressFlow = MutableStateFlow<AddressDomain?>(null)
    private val selectedAddressState: StateFlow<AddressDomain?> = selectedAddressFlow.asStateFlow()

    // To store analyticsUserId and userProfile
    var analyticsUserId: String? = null
        private set
    var userProfile: NgpUserProfile? = null
        private set

    //region ------------------- cart management ------------------
    private val cartFlow = MutableStateFlow(CartState())
    val cartState: StateFlow<CartState> = cartFlow.asStateFlow()
    //endregion


    init {
        // Each fetch runs as its own coroutine, so analyticsUserId and userProfile stay null until
        // each finishes, in no fixed order.
        fetchAnalyticsUserId()
        fetchProfileInfo()
    }

    private fun fetchAnalyticsUserId() {
        viewModelScope.launch {
            try {
                val result = profileRepository.getAnalyticsUserId()
                analyticsUserId = result
            } catch (e: Exception) {
                // The analytics user id is optional; failures are ignored.
            }
        }
    }

    private fun fetchProfileInfo() {
        viewModelScope.launch {
            // Unlike the analytics fetch, nothing is caught here, so a failure from getProfile
            // ends this coroutine and leaves userProfile null.
            userProfile = profileRepository.getProfile().data
        }
    }

    private suspend fun getCartId(): String{
        val result = getDealsCartIdUseCase(Unit)
        // A null id becomes an empty string, which is still passed on to the cart use case.
        return result.data?:""
    }

    fun setSelectedAddress(selectedAddress: AddressDomain) {
        selectedAddressFlow.value = selectedAddress
    }

    /**
     * Suspends for as long as the cart flow keeps emitting, and each emission replaces the items
     * in cartState.
     */
    suspend fun getCart() {
        this.getCartUseCase.invoke(
            GetCartUseCase.Parameters(
                getCartId()
            )
        ).collect { result ->
            updateCart(
                result.data?.cartId,
                result.data?.items?.map { DealsCartMapper.toCartItem(it) }
            )
        }
    }

    fun isDealRedemptionQrDisabled(): Boolean{
        return configRepository.shouldDisableDealRedemptionQR()
    }

    fun updateCart(cartId: String?, items: List<CartItem>?) {
        // A null items list skips the whole update, so cartId is left unchanged even when a new
        // one is given.
        items?.let {
            cartFlow.update { cartState ->
                cartState.copy(
                    cartId = cartId,
                    items = items.map { CartItemMapper.toUiItem(it) }
                )
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Read once when the view model is built, after the init block has launched its fetches.
     */
    val ngpEnabled = configRepository.isNgpEnabled()
}
