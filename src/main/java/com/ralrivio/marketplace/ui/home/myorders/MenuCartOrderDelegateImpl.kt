/*
 * Keeps a single-merchant shopping cart in memory, mirrors it to a cache through the save and get
 * order-info use cases, and publishes cart, menu, promotion, order and payment state to the UI
 * through StateFlows. Most cart changes end in syncWithDB, which saves the cart with
 * currentOrderInfo and reads it back, so the in-memory cart and order info are replaced by the
 * cached copy and the cart flows are refreshed. Order info has two slots: currentOrderInfo for the
 * merchant whose items are in the cart, and tempOrderInfo for a different merchant chosen while
 * the cart is not empty. Adding that merchant's item clears the cart and moves the temp info into
 * current. Promotions follow the same two-slot pattern, with tempPromotions taking precedence over
 * the selected promotion, and postOrder records the cartId that payWithCard later needs.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.ui.home.order.CartEmptyState
import com.ralrivio.marketplace.ui.home.order.CartItemState
import com.ralrivio.marketplace.ui.home.order.CartItems
import com.ralrivio.marketplace.ui.home.order.CartState
import com.ralrivio.marketplace.ui.home.order.MenuState
import com.ralrivio.marketplace.ui.home.order.Payment3DsState
import com.ralrivio.marketplace.ui.home.order.PromoErrorState
import com.ralrivio.marketplace_data.api.request.OrderByOutletRequest
import com.ralrivio.marketplace_data.api.request.PayWithCardRequest
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup
import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.order.OrderSummary
import com.ralrivio.marketplace_data.model.params.OrderByOutletParams
import com.ralrivio.marketplace_data.usecases.order.GetOrderInfoCoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.marketplace_data.usecases.order.GetEunoiaPromotionsUseCase
import com.ralrivio.marketplace_data.usecases.order.GetMenuListByMerchantUseCase
import com.ralrivio.marketplace_data.usecases.order.OrderByOutletUseCase
import com.ralrivio.marketplace_data.usecases.order.PayWithCardUseCase
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace_data.usecases.order.SaveOrderInfoUseCase
import com.ralrivio.marketplace.util.UiResource as UiState
import java.util.ArrayList
import java.util.Calendar


/**
 * All coroutines started here (syncs, order posting, payment, delayed 3DS reset) run in the
 * injected coroutineScope, so their lifetime is that scope's lifetime.
 */
class MenuCartOrderDelegateImpl(
    private val getMenuListByMerchant: GetMenuListByMerchantUseCase,
    private val getEunoiaPromotionsUseCase: GetEunoiaPromotionsUseCase,
    private val orderByOutletUseCase: OrderByOutletUseCase,
    private val payWithCardUseCase: PayWithCardUseCase,
    private val saveOrderInfoUseCase: SaveOrderInfoUseCase,
    private val getOrderInfoUseCase: GetOrderInfoCoroutineUseCase,
    private val preferenceStorage: PreferenceStorage,
    internal val coroutineScope: CoroutineScope
): MenuCartOrderDelegate {

    /** start menu detail flow data */
    private var orderByOutletResponse: OrderByOutletResponse? = null
    /**
     * Item last passed to setCurrentMenuItem; null means no item is currently shown.
     */
    private var menu: MarketPlaceMenu? = null
    /**
     * Holds items of at most one merchant: addToCart clears it when checkIfFromSameMerchant fails,
     * and that check looks only at the first entry. Each menu ID appears once, because addToCart
     * removes an existing entry before adding the new copy.
     */
    internal val cart = mutableListOf<MarketPlaceMenu>()
    /**
     * Order info for a merchant other than the one in the cart; it waits here until that
     * merchant's item is added or the cart is emptied, then becomes currentOrderInfo.
     */
    private var tempOrderInfo: OrderInfo? = null

    /**
     * Cart used for the draft request in getOrderDetails.
     */
    private var orderDetailsCart: List<MarketPlaceMenu> = arrayListOf()
    /**
     * Assigning this also points orderDetailsCart at the cart list itself, not at a copy, so later
     * cart changes show up in getOrderDetails.
     */
    override var orderDetailsOrderInfo: OrderInfo? = null
        set(orderDetailsOrderInfo) {
            field = orderDetailsOrderInfo
            orderDetailsCart = cart
        }
    /**
     * Order info for the merchant whose items are in the cart; saveOrderInCache only writes when
     * this is non-null.
     */
    private var currentOrderInfo: OrderInfo? = null
    /**
     * Set from the first order response that returns one and then kept; only clearCartId and
     * clearOrderDetailsOrderInfo set it back to null.
     */
    internal var cartId: String? = null
    /**
     * Filled by resetWhenAllItemsRemovedFromCart from the basic fields of currentOrderInfo, and
     * cleared after a successful order.
     */
    override var taxiSideOrderInfo: OrderInfo? = null
        private set
    /**
     * A promotion held aside instead of being selected; while non-null, selectedPromo returns it
     * in preference to the selected promotion.
     */
    private var tempPromotions: Promotion? = null
    /**
     * Refilled from each emission of getEunoiaPromotions and searched by searchPromo.
     */
    private var promos: ArrayList<Promotion> = arrayListOf()
    /** FLAGS */
    private var isJustCameBackFromBusyScreen: Boolean = false
    /**
     * Reset to false whenever a promotion is selected or the temp promotion is cleared;
     * shouldShowPromoApplied needs it false.
     */
    override var hasShownPromoApplied: Boolean = false
    /** ********************************* */
    /** end menu detail flow data */


    /** Using Flows and StateFlows */

    private val _cartListState = MutableStateFlow<CartState>(CartState.NoItem)
    override val cartListState: StateFlow<CartState> = _cartListState.asStateFlow()

    private val _menuStateFlow = MutableStateFlow<MenuState>(MenuState.Initial)
    override val menuStateFlow: StateFlow<MenuState> = _menuStateFlow.asStateFlow()

    internal val _cartItemsFlow = MutableStateFlow(CartItems(listOf()))
    override val cartItemsStateFlow: StateFlow<CartItems> = _cartItemsFlow.asStateFlow()

    private val _cartStatusFlow = MutableStateFlow<OrderSummary?>(null)
    override val cartStatusFlow: StateFlow<OrderSummary?> = _cartStatusFlow

    private val _cartEmptyState = MutableStateFlow<CartEmptyState>(CartEmptyState.Default)
    override val cartEmptyState: StateFlow<CartEmptyState> = _cartEmptyState.asStateFlow()

    internal val _promoErrorState = MutableStateFlow<PromoErrorState>(PromoErrorState.Default)
    override val promoErrorState: StateFlow<PromoErrorState> = _promoErrorState.asStateFlow()

    private val _selectedPromotion = MutableStateFlow<PromoState>(PromoState.NoPromo)
    override val selectedPromotionFlow: StateFlow<PromoState> = _selectedPromotion.asStateFlow()

    private val _eunoiaPromotionsStateFlow = MutableStateFlow<UiState<List<Promotion>>>(UiState.Idle)
    override val eunoiaPromotionsStateFlow: StateFlow<UiState<List<Promotion>>> = _eunoiaPromotionsStateFlow.asStateFlow()

    private val _orderObject = MutableStateFlow<OrderByOutletRequest?>(null)
    override val orderObjectFlow: StateFlow<OrderByOutletRequest?> = _orderObject.asStateFlow()

    internal val _orderResponse = MutableStateFlow<UiState<OrderByOutletResponse>>(UiState.Idle)
    override val orderResponseFlow: StateFlow<UiState<OrderByOutletResponse>> = _orderResponse.asStateFlow()

    private val _payWithCardResponse = MutableStateFlow<UiState<PayWithCardResponse>>(UiState.Idle)
    override val payWithCardResponseFlow: StateFlow<UiState<PayWithCardResponse>> = _payWithCardResponse.asStateFlow()

    private val _orderDetailsResponse = MutableStateFlow<OrderDetailsState>(OrderDetailsState.Default)
    override val orderDetailsResponseFlow: StateFlow<OrderDetailsState> = _orderDetailsResponse.asStateFlow()

    internal val _cartMenuItemNotAvailableState = MutableStateFlow<CartItemState>(CartItemState.Default)
    override val cartMenuItemNotAvailableState: StateFlow<CartItemState> = _cartMenuItemNotAvailableState.asStateFlow()

    private val _payment3DsStateState = MutableStateFlow<Payment3DsState>(Payment3DsState.Default)
    override val payment3DsStateFlow: StateFlow<Payment3DsState> = _payment3DsStateState.asStateFlow()

    /** for repository data flow */
    private val _menuListFlow = MutableStateFlow<UiState<List<MarketPlaceMenuGroup>>>(UiState.Loading)
    override val menuListFlow: StateFlow<UiState<List<MarketPlaceMenuGroup>>> = _menuListFlow


    /**
     * With a non-null item, an item whose orderCount equals maxCount yields MenuOnMaxLimit and any
     * other count yields MenuUpdated; for example count 3 of max 3 hits the limit, count 2 of max
     * 3 is an update.
     */
    override fun setCurrentMenuItem(menu: MarketPlaceMenu?) {
        this.menu = menu
        this.menu?.let {
            if (it.orderCount == it.maxCount) {
                _menuStateFlow.value = MenuState.MenuOnMaxLimit
            } else {
                _menuStateFlow.value = MenuState.MenuUpdated(it.orderCount, it)
            }
        } ?: run {
            _menuStateFlow.value = MenuState.MenuRemoved
        }
    }

    /** Cart Details Screen Related methods */
    override suspend fun getMenuList(merchantID: String) {
        // Loading is set before collecting; collectLatest then suspends the caller until the use
        // case flow completes, mapping each Result to the matching UiState, with NoNewData mapped
        // to Idle.
        _menuListFlow.value = UiState.Loading
        getMenuListByMerchant.invoke(merchantID)
            .collectLatest { result ->
                _menuListFlow.emit(when(result) {
                    is Result.Error -> UiState.Error(
                        throwable = result.throwable
                    )
                    is Result.Loading -> UiState.Loading
                    is Result.Success -> UiState.Success(result.data)
                    is Result.NoNewData -> UiState.Idle
                })
            }
    }


    /**
     * Replaces any entry with the same menu ID by a copy carrying the new count, then saves and
     * reloads through syncWithDB. Switching merchants resets the cart and decides whether the
     * selected or temp promotion still applies to the new merchant.
     */
    override suspend fun addToCart(item: MarketPlaceMenu, count: Int) {
        // Empty cart counts as the same merchant, so this branch only runs when the cart holds
        // another merchant's items.
        if (!checkIfFromSameMerchant(item)) {
            Timber.d("Different Merchants.. so clear the cart")
            cart.clear()

            // if promo is applicable for this merchant, then keep the promo
            val isPromoStillApplicable = selectedPromo != null &&
                selectedPromo?.applicableTo?.contains(item.merchantID) == true

            if (isPromoStillApplicable) {
                Timber.v("Promo is still applicable.")
            } else {
                // if promo is not applicable for this merchant, then promo will be removed.
                Timber.w("Promo is not applicable, so promo will be removed.")
                setSelectedPromo(null, false)

                // Temp promotion is adopted only if its applicable list contains the new
                // merchant's ID; either way it is cleared afterwards.
                if (tempPromotions?.applicableTo?.contains(item.merchantID) == true) {
                    setSelectedPromo(tempPromotions, false)
                }
                clearTempPromotion()
            }
            // Null is passed to the save use case before the pending order info is promoted; if
            // tempOrderInfo is null here, currentOrderInfo becomes null and the following
            // syncWithDB does not save the new cart.
            saveOrderInfoUseCase.invoke(null)
            currentOrderInfo = tempOrderInfo
            tempOrderInfo = null
        }

        Timber.d("selectedPromo :: ${_selectedPromotion.value.getPromoData()}")

        // Looked up before removal so its createdAt can be carried over.
        val found = cart.find { it.id == item.id }
        found?.let {
            cart.remove(it)
        }

        // Original add time is kept on updates: an entry added at 1000 and updated later keeps
        // createdAt 1000; a new entry, or one whose createdAt is 0, gets the current time in
        // milliseconds.
        val copiedCartItem = item.copy(orderCount = count, createdAt = if (found != null && found.createdAt != 0L) { found.createdAt }
        else { Calendar.getInstance().timeInMillis })

        Timber.i("menu from details to add into cart : $found")

        cart.add(copiedCartItem)
        syncWithDB()
    }

    /**
     * Removes every entry with the item's ID, passes null to the save use case, then syncWithDB
     * saves the remaining cart with currentOrderInfo, or passes null again if the cart is now
     * empty.
     */
    override suspend fun removeFromCart(item: MarketPlaceMenu) {
        cart.removeAll { it.id == item.id }

        saveOrderInfoUseCase.invoke(null)
        syncWithDB()
    }

    /**
     * Publishes a copy of the cart so later changes to the list do not alter the emitted value,
     * then sets the empty or default state.
     */
    override fun getCartItems(isRemove: Boolean) {
        Timber.i("cart :: $cart ${cart.hashCode()}")
        _cartItemsFlow.value = CartItems(ArrayList(cart))

        // cart 가 비어 있으면 empty UI, 아니면 default UI
        if (cart.isEmpty()) {
            // Only on removal does an empty cart also drop the selected promotion, adopt any temp
            // promotion instead, and promote tempOrderInfo to current, all inside a launched
            // coroutine.
            if (isRemove) {
               coroutineScope.launch {
                   setSelectedPromo(null, false)

                   tempPromotions?.let {
                       setSelectedPromo(it, false)
                       clearTempPromotion()
                   }

                   saveOrderInfoUseCase.invoke(null)
                   currentOrderInfo = tempOrderInfo
                   tempOrderInfo = null
               }
            }
            _cartEmptyState.value = CartEmptyState.Empty
        } else {
            _cartEmptyState.value = CartEmptyState.Default
        }
    }

    /**
     * Promos is cleared and refilled from the data of every emission, not only successes, before
     * the mapped UiState is published.
     */
    override suspend fun getEunoiaPromotions(brand: String) {
        getEunoiaPromotionsUseCase.invoke(brand)
            .collectLatest {
                promos.clear()
                Timber.d(it.data.toString())
                it.data?.let { promotionsList ->
                    promos.addAll(promotionsList)
                }
                _eunoiaPromotionsStateFlow.value = when (it) {
                    is Result.Error -> UiState.Error(throwable = it.throwable)
                    is Result.Loading -> UiState.Loading
                    is Result.Success -> UiState.Success(data = it.data)
                    is Result.NoNewData -> UiState.Idle
                }
            }
    }

    /**
     * Getter returns currentOrderInfo when set, otherwise tempOrderInfo. Setter stores a different
     * merchant's info in the temp slot while the cart holds items: with current merchant A and A's
     * items in the cart, setting B's info keeps A as current and B as temp. Any other case
     * replaces current, and an empty cart also drops the temp. A sync is launched in the scope
     * after either case.
     */
    override var orderInfo: OrderInfo?
        get() = if (currentOrderInfo != null) {
            Timber.i("getOrderInfo for main")
            currentOrderInfo
        } else {
            Timber.i("getOrderInfo for temp")
            tempOrderInfo
        }
        set(tempOrderInfo) {
        // Case1: Already cart is filled from another merchant.. so set temp order info with the new order
        // so that it can be copied to the main order when merchant is going to be different
        if (currentOrderInfo != null && currentOrderInfo?.merchantId != tempOrderInfo?.merchantId && !cart.isEmpty()) {
            Timber.i("setOrderInfo for temp")

            // Case1.1: Already temp order exist.. so overwrite the OrderInfo
            // Case1.2: Don't exist OrderInfo.. Means it's the first time..
            // just overwrite the OrderInfo
            this.tempOrderInfo = tempOrderInfo
            Timber.i("setOrderInfo :: ${this.tempOrderInfo}")
        }

        // Case2: Same merchant or empty cart.. so set the main order info with the new order
        else {
            Timber.i("setOrderInfo for main")
            currentOrderInfo = tempOrderInfo
            Timber.i("setOrderInfo :: $currentOrderInfo")
            // Reset temp
            if (cart.isEmpty()) {
                this.tempOrderInfo = null
            }
        }
        coroutineScope.launch {
            syncWithDB()
        }

    }

    /**
     * Current slot is checked before temp; a null ID matches an order info whose merchantId is
     * null.
     */
    override fun getOrderInfoForCurrentMerchant(currentMerchantID: String?): OrderInfo? {
        if (currentOrderInfo?.merchantId == currentMerchantID) {
            Timber.i("getOrderInfoForCurrentMerchant for main")
            return currentOrderInfo
        }
        if (tempOrderInfo?.merchantId == currentMerchantID) {
            Timber.i("getOrderInfoForCurrentMerchant for temp : $tempOrderInfo")
            return tempOrderInfo
        }
        Timber.d("getOrderInfoForCurrentMerchant returned null")
        return null
    }

    /**
     * With onlyAsTemp the promotion only goes to tempPromotions and the selection state is
     * untouched. Otherwise a non-null promo always becomes PromoSelected; a null promo removes a
     * selected one and does nothing when none is selected.
     */
    override suspend fun setSelectedPromo(promo: Promotion?, onlyAsTemp: Boolean) {
        if (onlyAsTemp) {
            tempPromotions = promo
            Timber.d("Applied ${promo?.name?: null} as temp")
            return
        }

        _selectedPromotion.value.let { promoState ->
            when (promoState) {
                is PromoState.NoPromo, is PromoState.PromoRemoved -> {
                    promo?.let {
                        _selectedPromotion.emit(PromoState.PromoSelected(it))
                        hasShownPromoApplied = false
                        Timber.d("Applied ${it.name} selected for the first time")
                    }

                }

                is PromoState.PromoSelected -> {
                    promo?.let {
                        _selectedPromotion.emit(PromoState.PromoSelected(it))
                        hasShownPromoApplied = false
                        Timber.d("Applied ${it.name} -- ")
                    } ?: run {
                        // saveOrderInCache runs while the state is PromoRemoved, so the cached
                        // promotion comes from tempPromotions or PromoRemoved's getPromoData(). Because
                        // StateFlow conflates, collectors may see only NoPromo and never
                        // PromoRemoved.
                        _selectedPromotion.emit(PromoState.PromoRemoved)
                        saveOrderInCache()
                        _selectedPromotion.emit(PromoState.NoPromo)
                        Timber.d("Applied promo removed")
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * While a different merchant's order info is pending, the temp promotion is re-stored as temp
     * rather than selected; otherwise it is selected and the temp slot cleared.
     */
    override fun setTempPromoAsPermanent() {
        if (tempPromotions != null) {
            coroutineScope.launch {
                val keepAsTemp = tempOrderInfo != null
                setSelectedPromo(tempPromotions, keepAsTemp)
                if (!keepAsTemp) clearTempPromotion()
            }
        }
    }

    /**
     * Does nothing on an empty cart. Otherwise sets Loading and launches a non-draft take-away
     * order for the whole cart, using orderInfo for outlet, time and special request and the
     * selected promotion code if any.
     */
    override fun postOrder() {
        if (cart.isNotEmpty()) {
            Timber.v("MenuFlow :: postOrder() called")

            // Runs in its own launched coroutine, separate from the one that builds the request
            // below.
            setTempPromoAsPermanent()
            _orderResponse.value = UiState.Loading
            Timber.i("OrderOutletResponse :: ---------------------------------------")
            coroutineScope.launch {
                // Stays empty without a selected promotion code, and an empty list is sent as
                // null.
                val currentPromoCodes = arrayListOf<String>()

                selectedPromo?.code?.let {
                    currentPromoCodes.add(it)
                }

                // The outlet string is the literal prefix followed by a dollar sign and the outlet
                // API code, for example code A1 gives ralrivio$A1; a null code is written as the
                // text null.
                orderInfo.let { newOrder ->

                    orderByOutletUseCase.invoke(
                        OrderByOutletParams(
                            outlet = "ralrivio$${newOrder?.outletApiCode}",
                            draft = false,
                            type = OrderByOutletType.TAKE_AWAY,
                            fulfillmentTime = newOrder?.fulfillmentTime?.toString(),
                            orders = arrayListOf(
                                OrderDetails(
                                    type = OrderByOutletType.TAKE_AWAY,
                                    store = currentOrderInfo?.storeId
                                        ?: tempOrderInfo?.storeId,
                                    items = OrderRequestMapper.convertMenuToOrderItem(cart.toList()),
                                    specialRequest = newOrder?.specialRequest,
                                    total = cart.sumOf { it.getTotalAmount() },
                                    subTotal = cart.sumOf { it.getTotalAmount() },
                                    fulfillmentTime = newOrder?.fulfillmentTime,
                                )
                            ),
                            promoCodes = currentPromoCodes.ifEmpty { null },
                            cartId = cartId
                        )
                    ).collectLatest {
                        // Called with every result, including Loading and NoNewData, before the
                        // success and error cases update the state.
                        onPostOrderResult(it)
                        when (it) {
                            is Result.Success -> {
                                Timber.i("OrderOutletResponse :: success :: ${it.data}")
                                // Response is kept for getOrderByOutletResponse, and the success
                                // state below carries the order total that payWithCard charges.
                                orderByOutletResponse = it.data
                                // The cart the order was placed under is the one payWithCard pays.
                                if (cartId.isNullOrEmpty()) cartId = it.data.cartId
                                _orderResponse.value = UiState.Success(it.data)
                            }

                            is Result.Error -> {
                                Timber.i("OrderOutletResponse :: failure :: ${it.throwable}]")
                                _orderResponse.value = UiState.Error(throwable = it.throwable)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun clearCartId() {
        cartId = null
    }




    override fun setIsJustCameBackFromBusyScreen(isJustCameBackFromBusyScreen: Boolean) {
        this.isJustCameBackFromBusyScreen = isJustCameBackFromBusyScreen
    }

    override fun getIsJustCameBackFromBusyScreen(): Boolean {
        return isJustCameBackFromBusyScreen
    }

    /**
     * Resets the shown flag too, so a later temp promotion can be announced again.
     */
    override fun clearTempPromotion() {
        hasShownPromoApplied = false
        tempPromotions = null
        Timber.d("PromoApplied cleared and  tempPromotions-> $tempPromotions")
    }

    /**
     * Temp promotion wins over the selected one, so during a pending merchant switch the temp
     * promotion is what orders and the cache use.
     */
    override val selectedPromo: Promotion? get() {
        Timber.d("Temp Promotion $tempPromotions")
        return tempPromotions ?: _selectedPromotion.value.getPromoData()
    }

    /**
     * True only while a temp promotion exists and its notice has not been shown since it was set
     * or cleared.
     */
    override fun shouldShowPromoApplied(): Boolean {
        Timber.i("PromoApplied ${!hasShownPromoApplied} && ${tempPromotions != null} -> $tempPromotions")
        return !hasShownPromoApplied && tempPromotions != null
    }

    /**
     * Copies to the taxi side first because the copy reads currentOrderInfo, which is cleared
     * right after. The cart itself is not cleared here, and tempOrderInfo is kept but loses its
     * fulfillment time.
     */
    override fun resetWhenAllItemsRemovedFromCart(isShouldCopyForTaxiSide: Boolean) {
        if (isShouldCopyForTaxiSide) {
            copyBasicOrderInfoToTaxiOrderObj()
        }

        /** resetting */
        currentOrderInfo = null
        tempOrderInfo?.fulfillmentTime = null
        _selectedPromotion.value = PromoState.NoPromo
        coroutineScope.launch {
            saveOrderInfoUseCase.invoke(null)
        }
        _eunoiaPromotionsStateFlow.value = UiState.Idle
        _payWithCardResponse.value = UiState.Idle

    }

    /**
     * Writes nothing when currentOrderInfo is null. Otherwise the order object itself is updated
     * with user ID, promotion and take-away hours and saved with the cart, or null is passed when
     * the cart is empty.
     */
    internal suspend fun saveOrderInCache() {
        currentOrderInfo?.let { order ->
            if (cart.isNotEmpty()) {
                // Missing user ID is stored as an empty string.
                order.userID = preferenceStorage.userId ?: ""
                order.brandCode = currentOrderInfo?.brandCode
                order.promotion = selectedPromo
                order.takeAwayHours = currentOrderInfo?.takeAwayHours ?: listOf()
                saveOrderInfoUseCase.invoke(
                    SaveOrderInfoUseCase.Params(order, cart)
                )
            } else {
                saveOrderInfoUseCase.invoke(null)
            }
        }
    }

    /**
     * Resets the cart, both order info slots, taxi info, temp promotion and every UI flow to its
     * initial value, and passes null to the save use case. cartId is left as is; clearCartId
     * resets it.
     */
    override fun clearAllDataAfterOrderIsSuccess() {
        cart.clear()
        clearTempPromotion()
        currentOrderInfo = null
        taxiSideOrderInfo = null
        tempOrderInfo = null

        _cartListState.value = CartState.NoItem
        _menuStateFlow.value = MenuState.Initial
        _cartItemsFlow.value = CartItems(arrayListOf())
        _cartStatusFlow.value = null
        _cartEmptyState.value = CartEmptyState.Default
        _promoErrorState.value = PromoErrorState.Default
        _menuListFlow.value = UiState.Idle
        _selectedPromotion.value = PromoState.NoPromo
        _eunoiaPromotionsStateFlow.value = UiState.Idle
        _orderObject.value = null
        _orderResponse.value = UiState.Idle
        _payWithCardResponse.value = UiState.Idle
        coroutineScope.launch {
            saveOrderInfoUseCase.invoke(null)
        }
    }

    /**
     * Case-insensitive substring match on code or name over the last loaded promos; a promotion
     * whose code and name are both null never matches.
     */
    override fun searchPromo(key: String): List<Promotion> {
        return arrayListOf<Promotion>().apply {
            promos.forEach { promotion ->
                if (promotion.code?.contains(key, true) == true ||
                    promotion.name?.contains(key, true) == true) {
                    add(promotion)
                }
            }
        }
    }

    /**
     * Does nothing unless both cartId and the order info's payment card ID are non-empty. The
     * amount is the order total from the last successful order response, or 0.0 when the current
     * order state is not a success.
     */
    override fun payWithCard() {
        coroutineScope.launch {
            if (!cartId.isNullOrEmpty() && !orderInfo?.paymentCardID.isNullOrEmpty()) {
                payWithCardUseCase.invoke(
                    PayWithCardRequest(
                        amountToPay = (_orderResponse.value as? UiState.Success)?.data?.order?.total ?: 0.0,
                        cartId = cartId!!,
                        cardRegRef = orderInfo?.paymentCardID!!
                    )
                ).collectLatest {
                    when(it) {
                        is Result.Error -> {
                            _payWithCardResponse.value = UiState.Error(
                                throwable = it.throwable
                            )
                        }
                        is Result.Loading -> {
                            _payWithCardResponse.value = UiState.Loading
                        }
                        is Result.NoNewData -> {}
                        is Result.Success -> {
                            _payWithCardResponse.value = UiState.Success(
                                data = it.data
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draft take-away request built from orderDetailsOrderInfo and orderDetailsCart, without promo
     * codes; it shares cartId with postOrder.
     */
    override fun getOrderDetails() {
        coroutineScope.launch {
            orderByOutletUseCase.invoke(
                OrderByOutletParams(
                    outlet = "ralrivio$${orderDetailsOrderInfo?.outletApiCode}",
                    draft = true,
                    type = OrderByOutletType.TAKE_AWAY,
                    fulfillmentTime = orderDetailsOrderInfo?.fulfillmentTime?.toString(),
                    orders = arrayListOf(
                        OrderDetails(
                            type = OrderByOutletType.TAKE_AWAY,
                            store = orderDetailsOrderInfo?.storeId,
                            items = OrderRequestMapper.convertMenuToOrderItem(orderDetailsCart),
                            specialRequest = orderDetailsOrderInfo?.specialRequest,
                            total = orderDetailsCart.sumOf { it.getTotalAmount() },
                            subTotal = orderDetailsCart.sumOf { it.getTotalAmount() },
                            fulfillmentTime = orderDetailsOrderInfo?.fulfillmentTime,
                        )
                    ),
                    cartId = cartId
                )
            ).collectLatest {

                when (it) {
                    is Result.Success -> {
                        Timber.i("OrderDetailsResponse :: success :: ${it.data}")
                        Timber.i("OrderDetailsResponse :: success :: ${it.data.order}")
                        // Same rule as in postOrder: the first cart ID received is kept.
                        if (cartId.isNullOrEmpty()) cartId = it.data.cartId
                        _orderDetailsResponse.value = OrderDetailsState.Success(it.data)
                    }

                    is Result.Error -> {
                        Timber.i("OrderDetailsResponse :: failure :: ${it.throwable}")
                        // Missing error message becomes an empty string.
                        _orderDetailsResponse.value = OrderDetailsState.Error(it.throwable.message ?: "", null)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun resetPayWithCardData() {
        _payWithCardResponse.value = UiState.Idle
    }

    /**
     * Compares only with the first cart entry, which is enough because addToCart keeps the cart to
     * one merchant.
     */
    override fun checkIfFromSameMerchant(item: MarketPlaceMenu): Boolean {
        return cart.isEmpty() || cart.first().merchantID == item.merchantID
    }


    /**
     * Each call schedules its own reset to Default 2000 ms later, so a state set 1500 ms after an
     * earlier call is reset about 500 ms after it appears, by the earlier call's timer.
     */
    override fun setPayment3DsState(state: Payment3DsState) {
        _payment3DsStateState.value = state
        coroutineScope.launch {
            delay(2000)
            _payment3DsStateState.value = Payment3DsState.Default
        }

    }





    /**
     * Resets the draft order state, the details cart and info, and the shared cartId.
     */
    override fun clearOrderDetailsOrderInfo() {
        // 상태를 Default로 명시적으로 다시 설정
        _orderDetailsResponse.value = OrderDetailsState.Default
        orderDetailsCart = arrayListOf()
        orderDetailsOrderInfo = null
        cartId = null
    }



    /**
     * Both the menu ID and the merchant ID must match.
     */
    override fun getIfAlreadyAdded(menuID: String, merchantID: String?): MarketPlaceMenu? {
        return cart.find {
            it.id == menuID && it.merchantID == merchantID
        }
    }











    /**
     * Basket counts are sums over the cart: items with counts 2 and 1 give itemCount 3, and
     * totalAmount adds each item's getTotalAmount.
     */
    private fun syncCartUI() {
        Timber.v("MenuFlow :: syncCartUI() called")
        Timber.v("Cart :: ${cart.associateBy { it.orderCount }}")

        if (cart.isEmpty()) {
            _cartListState.value = CartState.NoItem
        } else {
            _cartListState.value = CartState.Basket(
                itemCount = cart.sumOf {
                    it.orderCount
                },
                totalAmount = cart.sumOf {
                    it.getTotalAmount()
                }
            )
        }

        Timber.i("cart 1 :: ${_cartItemsFlow.value.items == cart}")
        // StateFlow skips a value equal to the current one; writing an empty list first makes the
        // following copy a change whenever the cart is not empty.
        _cartItemsFlow.value = CartItems(items = arrayListOf())
        _cartItemsFlow.value = CartItems(items = ArrayList(cart))

        if (cart.isEmpty()) {
            _cartEmptyState.value = CartEmptyState.Empty
        } else {
            _cartEmptyState.value = CartEmptyState.Default
        }
    }


    fun setOrderByOutletResponse(orderByOutletResponse: OrderByOutletResponse?) {
        this.orderByOutletResponse = orderByOutletResponse
    }

    fun getOrderByOutletResponse(): OrderByOutletResponse? {
       return orderByOutletResponse
    }

    fun setPromos(promos: ArrayList<Promotion>) {
        this.promos = promos
    }

    fun getPromos(): ArrayList<Promotion> {
       return promos
    }


    /**
     * Clears the draft order details first, then either performs a full reset when the nuked flag
     * is set, clearing the flag, or loads the cached cart.
     */
    override suspend fun loadCartIfExist() {
        clearOrderDetailsOrderInfo()

        if (preferenceStorage.isNuked()) {
            Timber.i("🚀🚀NUKED🚀🚀")
            clearAllDataAfterOrderIsSuccess()
            preferenceStorage.setNuked(false)
            return
        }
        getOrderFromCache()

        // Summary holds the total item count, for example counts 2 and 3 give OrderSummary(5); a
        // total of 0, including an empty cart, publishes null.
        _cartStatusFlow.value = cart.sumOf {
            it.orderCount
        }.let {
            if (it == 0) {
                null
            } else {
                OrderSummary(it)
            }
        }
    }

    /**
     * When the cache returns data, the cart and currentOrderInfo are replaced by it and any cached
     * promotion is restored.
     */
    private suspend fun getOrderFromCache() {
        getOrderInfoUseCase.invoke(
            Unit
        ).data?.let {
            cart.clear()
            cart.addAll(it.selectedMenuList)
            currentOrderInfo = it

            if (it.promotion != null) {
                Timber.i("MenuFlow :: Promo Synced called")
                // Restored only as temp while a different merchant's order info is pending.
                setSelectedPromo(currentOrderInfo?.promotion, tempOrderInfo != null)
            }
        }

        // Runs even when the cache returned nothing, so the flows always match the in-memory cart.
        syncCartUI()
    }

    /**
     * Copies only the basic merchant and store fields, turning null strings into empty strings and
     * null hours into an empty list; fulfillment time, special request and promotion are not
     * passed. With no current order info the taxi side stays null.
     */
    private fun copyBasicOrderInfoToTaxiOrderObj() {
        taxiSideOrderInfo = null

        currentOrderInfo?.let {
            taxiSideOrderInfo = OrderInfo(
                merchantId = it.merchantId ?: "",
                merchantImageUrl = it.merchantImageUrl ?: "",
                storeId = it.storeId ?: "",
                userID = it.userID ?: "",
                merchantName = it.merchantName ?: "",
                prepTime = it.prepTime,
                closingTime = it.closingTime,
                outletApiCode = it.outletApiCode ?: "",
                cuisineString = it.cuisineString,
                brandCode = it.brandCode,
                takeAwayHours = it.takeAwayHours ?: emptyList(),
                minAdvancedDays = it.minAdvancedDays,
                maxAdvancedDays = it.maxAdvancedDays,
                storeObject = it.storeObject
            )
        }
    }

    /**
     * Save must come before the reload: reading first would overwrite the in-memory cart with the
     * older cached copy.
     */
    private suspend fun syncWithDB() {
        saveOrderInCache()
        getOrderFromCache()
    }
}
