package com.ralrivio.marketplace.navigation

import com.ralrivio.marketplace.R
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.ui.home.order.OrderMenuFragmentDirections
import com.ralrivio.marketplace.ui.home.order.promo.PromoSearchFragmentDirections
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.navigation.utils.NavTrigger

/** Routes out of the outlet's menu. */
interface OrderMenuNavigator {
    /** Back one screen. */
    fun back()

    /** Back to the merchant [merchantId] at [position] of the list it was opened from (a menu opened from the ride side). */
    fun backToMerchantList(merchantId: String, position: Int, source: String, fromClick: Boolean, isFromListing: Boolean)

    /** Whether the menu is still the screen shown (a second tap must not open a second sheet). */
    fun canNavigate(): Boolean

    /** Opens the cart. */
    fun toCart(fromTaxiSide: Boolean)

    /** Opens the details sheet of the menu item [item] of the merchant [merchantId] ([merchantName]). */
    fun toMenuDetails(item: MarketPlaceMenu, merchantName: String, merchantId: String)
}

/** The outlet menu's routes on the marketplace graph's `orderMenuFragment` actions. */
class OrderMenuNavigatorImpl(private val navTrigger: () -> NavTrigger) : OrderMenuNavigator {
    override fun back() {
        navTrigger().navController.popBackStack()
    }

    override fun backToMerchantList(merchantId: String, position: Int, source: String, fromClick: Boolean, isFromListing: Boolean) =
        navTrigger().navigate(OrderMenuFragmentDirections.actionMerchantDetailSingle(
            merchantId = merchantId, isFromListing = isFromListing, position = position, rowTitle = source, fromTaxiSide = true))

    override fun canNavigate(): Boolean = navTrigger().navController.currentDestination?.id == R.id.orderMenuFragment

    override fun toCart(fromTaxiSide: Boolean) =
        navTrigger().navigate(OrderMenuFragmentDirections.actionToCartFragment(fromTaxiSide = fromTaxiSide))

    override fun toMenuDetails(item: MarketPlaceMenu, merchantName: String, merchantId: String) =
        navTrigger().navigate(OrderMenuFragmentDirections.actionToMenuOrderBottomSheetFragment(item, merchantName, merchantId))
}

/** Routes out of the brand's promo list (the cart's promo row). */
interface PromoSearchNavigator {
    /** Opens the terms of the promo [promotion] (or of the feature [promoCodeData]); [viewOnly] shows them without applying it. */
    fun openPromoDetail(promoCodeData: Feature?, promotion: Promotion?, viewOnly: Boolean)

    /** Back to the cart. */
    fun navigateBack()
}

/** The promo list's routes on the marketplace graph's `promoSearchFragment` actions. */
class PromoSearchNavigatorImpl(private val navTrigger: () -> NavTrigger) : PromoSearchNavigator {
    override fun openPromoDetail(promoCodeData: Feature?, promotion: Promotion?, viewOnly: Boolean) =
        navTrigger().navigate(PromoSearchFragmentDirections.actionPromoSearchFragmentToPromoDetailFragment(promoCodeData, promotion, viewOnly))

    override fun navigateBack() {
        navTrigger().navController.popBackStack()
    }
}
