/*
 * Builds a NavHostController on the marketplace navigation graph and drives the cart navigator
 * from NavMapImpl, checking the current destination after each route. Stub navigators are
 * registered for the fragment and dialog destinations, so navigating only changes the controller's
 * back stack and shows nothing. Each route after the first starts by going back to the cart, and
 * the order status arguments are read back from the top back stack entry.
 */
package com.ralrivio.marketplace

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.obsatix.comfort.navigator.navtrigger.NavTriggerImpl
import com.ralrivio.marketplace.navigation.NavMapImpl
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusFragmentArgs
import com.ralrivio.marketplace_data.model.order.OrderInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: check out the cart. "Confirm and pay" opens the order status screen in its placing state (which
 * pays for the priced cart) for the cart's merchant; the promo row opens the brand's promo list; back
 * from the cart returns to the outlet's menu.
 */
@RunWith(RobolectricTestRunner::class)
class CartRoutesTest {
    /**
     * Uses Navigator's default navigate, which adds entries to the controller's back stack without
     * creating any fragment.
     */
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
    }

    @Test
    fun confirmOpensThePlacingOrderStatusAndTheCartsOtherRoutesReachTheirScreens() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
            navigatorProvider.addNavigator("fragment", Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            // The graph is set only after both navigators are registered, because its fragment and
            // dialog destinations need them.
            setGraph(R.navigation.marketplace_nav_graph)
        }
        nav.navigate(NavGraphDirections.actionGlobalCartFragment(fromTaxiSide = false))
        assertEquals(R.id.cartFragment, nav.currentDestination?.id)
        // The trigger wraps this controller; the second lambda throws, so a route that needs it
        // fails the test.
        val cart = NavMapImpl({ NavTriggerImpl(nav) }, { error("no app navigator here") }).cartNavigator()

        cart.openPlaceOrder("placing", "Harbour Noodle House", fromTaxiSide = false)
        assertEquals(R.id.orderStatusFragment, nav.currentDestination?.id)
        // The status and merchant name have to reach the order status screen through its
        // navigation arguments.
        val status = OrderStatusFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("placing" to "Harbour Noodle House", status.status to status.merchantName)

        // Returns to the cart, so the promo route also starts from there.
        cart.navigateBack()
        cart.openPromoList("HNH", "Harbour Noodle House")
        assertEquals(R.id.promoSearchFragment, nav.currentDestination?.id)

        cart.navigateBack()
        cart.navigateBackToMerchant(false, OrderInfo(merchantId = "m-100", merchantImageUrl = "", storeId = "m-100",
            userID = "", merchantName = "Harbour Noodle House", outletApiCode = "m-100"))
        // Going back to the merchant lands on the outlet's menu screen.
        assertEquals(R.id.orderMenuFragment, nav.currentDestination?.id)
    }
}
