/*
 * Declares the contract for a component that loads a merchant's menu and promotions, keeps a cart,
 * applies a promo, posts an order and pays by card. Callers start work through the methods,
 * several of which suspend, and read outcomes from read-only StateFlows, since most methods return
 * nothing. Because StateFlow always holds a current value, each flow gives late subscribers the
 * latest state at once.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.marketplace.ui.home.order.CartEmptyState
import com.ralrivio.marketplace.ui.home.order.CartItemState
import com.ralrivio.marketplace.ui.home.order.CartItems
import com.ralrivio.marketplace.ui.home.order.CartState
import com.ralrivio.marketplace.ui.home.order.MenuState
import com.ralrivio.marketplace.ui.home.order.Payment3DsState
import com.ralrivio.marketplace.ui.home.order.PromoErrorState
import com.ralrivio.marketplace_data.api.request.OrderByOutletRequest
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.order.OrderSummary
import kotlinx.coroutines.flow.StateFlow
import com.ralrivio.marketplace.util.UiResource

interface MenuCartOrderDelegate {
    val menuListFlow: StateFlow<UiResource<List<MarketPlaceMenuGroup>>>
    val eunoiaPromotionsStateFlow: StateFlow<UiResource<List<Promotion>>>
    /**
     * Returns Unit, so callers can see a loaded menu only through the flows.
     */
    suspend fun getMenuList(merchantID: String)
    suspend fun getEunoiaPromotions(brand: String)

    /**
     * The type is nullable, so null is a valid current value that collectors must handle.
     */
    val cartStatusFlow: StateFlow<OrderSummary?>
    val cartListState: StateFlow<CartState>
    val cartMenuItemNotAvailableState: StateFlow<CartItemState>
    val cartEmptyState: StateFlow<CartEmptyState>
    val promoErrorState: StateFlow<PromoErrorState>
    val cartItemsStateFlow: StateFlow<CartItems>
    val menuStateFlow: StateFlow<MenuState>
    val payment3DsStateFlow: StateFlow<Payment3DsState>
    /**
     * The default of 1 is part of the interface: overriding functions in Kotlin cannot declare
     * their own defaults, so calls through this type without a count always pass 1.
     */
    suspend fun addToCart(item: MarketPlaceMenu, count: Int = 1)

    fun checkIfFromSameMerchant(item: MarketPlaceMenu): Boolean

    /**
     * Both the merchant ID and the result are nullable, so callers must handle a null return.
     */
    fun getIfAlreadyAdded(menuID: String, merchantID: String?): MarketPlaceMenu?

    suspend fun removeFromCart(item: MarketPlaceMenu)

    /**
     * Calls without an argument pass false.
     */
    fun getCartItems(forceRefresh: Boolean = false)

    fun postOrder()

    fun payWithCard()

    fun searchPromo(key: String): List<Promotion>

    /**
     * Passing null is allowed by the type; onlyAsTemp defaults to false.
     */
    suspend fun setSelectedPromo(promo: Promotion?, onlyAsTemp: Boolean = false)


    fun getIsJustCameBackFromBusyScreen(): Boolean
    fun setIsJustCameBackFromBusyScreen(isJustCameBackFromBusyScreen: Boolean)
    fun clearAllDataAfterOrderIsSuccess()
    suspend fun loadCartIfExist()
    fun clearCartId()
    fun getOrderInfoForCurrentMerchant(currentMerchantID: String?): OrderInfo?
    fun setCurrentMenuItem(menu: MarketPlaceMenu?)
    fun clearTempPromotion()
    val selectedPromotionFlow: StateFlow<PromoState>

    val orderResponseFlow: StateFlow<UiResource<OrderByOutletResponse>>
    val payWithCardResponseFlow: StateFlow<UiResource<PayWithCardResponse>>
    /**
     * Declared as var, so every implementation must expose a public setter as well as a getter.
     */
    var hasShownPromoApplied: Boolean
    fun shouldShowPromoApplied(): Boolean

    fun setTempPromoAsPermanent()

    val selectedPromo: Promotion?

    fun resetWhenAllItemsRemovedFromCart(emptyCart: Boolean)
    /**
     * These are mutable properties, so any holder of this interface can replace them.
     */
    var orderInfo: OrderInfo?
    var orderDetailsOrderInfo: OrderInfo?
    fun getOrderDetails()

    val orderDetailsResponseFlow: StateFlow<OrderDetailsState>
    val orderObjectFlow: StateFlow<OrderByOutletRequest?>
    val taxiSideOrderInfo: OrderInfo?

    fun resetPayWithCardData()
    fun setPayment3DsState(payment3DsState: Payment3DsState)
    fun clearOrderDetailsOrderInfo()
}
