/*
 * Declares the cart screen's exits and implements them on a NavTrigger and a GlobalNavigator, both
 * fetched through lambdas on each call, so the navigator always acts on the controller current at
 * that moment. Most routes use the cart's Safe Args actions. Going home and going back use the
 * NavController directly, and the payment list goes through the app-wide GlobalNavigator.
 */
package com.ralrivio.marketplace.navigation

import androidx.navigation.NavOptions
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.order.cart.CartFragmentDirections
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.navigation.keys.ManagePaymentArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.navigation.utils.NavTrigger

/** Routes out of the cart. */
interface CartNavigator {
    fun navigateBack()
    /** Back to the outlet's menu the cart was filled from ([navigationOrderInfo]'s merchant). */
    fun navigateBackToMerchant(fromTaxiSide: Boolean, navigationOrderInfo: OrderInfo)
    /** The order status screen in [status] ("placing", "closed"), which places the order. */
    fun openPlaceOrder(status: String, merchantName: String?, fromTaxiSide: Boolean)
    /** The order status screen telling the store is busy. */
    fun showBusy(status: String, merchantName: String?, fromTaxiSide: Boolean)
    fun navigateToHome(navOptions: NavOptions)
    fun openPromoList(brand: String, merchantName: String)
    fun openPromoDetails(promoCodeData: Feature?, cartPromo: Promotion?, viewOnly: Boolean)
    fun openMenuItem(menuItem: MarketPlaceMenu, restaurantName: String, merchantID: String)
    fun openPaymentMethods(isNewOnboarding: Boolean, selectedPaymentMethod: PaymentDomain?, hasDefaultCreditCard: Boolean, fromTaxiSide: Boolean)
}

/** The cart's routes on the marketplace graph's cart actions, on the NavTrigger of the time of each call. */
class CartNavigatorImpl(private val navTrigger: () -> NavTrigger, private val globalNavigator: () -> GlobalNavigator) : CartNavigator {
    /**
     * Pops only the top entry. The Boolean result of popBackStack is dropped, so nothing signals
     * when there was nothing to pop.
     */
    override fun navigateBack() {
        navTrigger().navController.popBackStack()
    }

    override fun navigateBackToMerchant(fromTaxiSide: Boolean, navigationOrderInfo: OrderInfo) =
        navTrigger().navigate(CartFragmentDirections.actionCartFragmentToOrderMenuFragment(navigationOrderInfo, fromTaxiSide = fromTaxiSide))

    /**
     * merchantName is passed positionally as the action's second argument, and the action's other
     * arguments keep their defaults.
     */
    override fun openPlaceOrder(status: String, merchantName: String?, fromTaxiSide: Boolean) =
        navTrigger().navigate(CartFragmentDirections.actionCartFragmentToOrderStatusFragment(status, merchantName, fromTaxiSide = fromTaxiSide))

    /**
     * Opens the same order status screen as openPlaceOrder; only the status text tells the busy
     * state apart.
     */
    override fun showBusy(status: String, merchantName: String?, fromTaxiSide: Boolean) =
        openPlaceOrder(status, merchantName, fromTaxiSide)

    /**
     * Navigates to the home destination by id with no arguments, so the caller's NavOptions (for
     * example a pop-up-to on the cart) decide what stays on the back stack.
     */
    override fun navigateToHome(navOptions: NavOptions) =
        navTrigger().navController.navigate(R.id.mpHomeFragment, null, navOptions)

    override fun openPromoList(brand: String, merchantName: String) =
        navTrigger().navigate(CartFragmentDirections.actionCartFragmentToPromoSearchFragment(brand, merchantName))

    override fun openPromoDetails(promoCodeData: Feature?, cartPromo: Promotion?, viewOnly: Boolean) =
        navTrigger().navigate(CartFragmentDirections.actionCartFragmentToPromoDetailFragment(promoCodeData, cartPromo, viewOnly))

    override fun openMenuItem(menuItem: MarketPlaceMenu, restaurantName: String, merchantID: String) =
        navTrigger().navigate(CartFragmentDirections.actionCartFragmentToMenuOrderBottomSheetFragment(menuItem, restaurantName, merchantID))

    /**
     * Leaves the marketplace graph through GlobalNavigator; the manage payment screen receives the
     * cart's chosen payment as the currently selected one.
     */
    override fun openPaymentMethods(isNewOnboarding: Boolean, selectedPaymentMethod: PaymentDomain?, hasDefaultCreditCard: Boolean, fromTaxiSide: Boolean) =
        globalNavigator().toManagePayment(ManagePaymentArgs(currentlySelectedPaymentDomain = selectedPaymentMethod))
}
