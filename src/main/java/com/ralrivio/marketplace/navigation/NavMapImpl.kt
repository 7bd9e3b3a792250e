package com.ralrivio.marketplace.navigation

import androidx.navigation.NavOptions
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusFragmentDirections
import com.ralrivio.navigation.utils.NavTrigger

/**
 * Navigates on the NavTrigger of the screen shown at the time of each call ([navTrigger] is asked
 * again every time, as the hosting screen may have changed).
 */
class NavMapImpl(private val navTrigger: () -> NavTrigger) : NavMap {

    override fun navigator(): MarketplaceNavigator = object : MarketplaceNavigator {
        override fun navigateToPaymentRedirect(trackingId: String) {
            navTrigger().navigate(
                OrderStatusFragmentDirections.actionOrderStatusFragmentToPayment3DstWebViewFragment(trackingId)
            )
        }

        override fun navigateWithOptions(navOptions: NavOptions) {
            navTrigger().navController.popBackStack(navOptions.popUpToId, navOptions.isPopUpToInclusive())
        }

        override fun navigate() {
            navTrigger().navController.popBackStack(R.id.mpHomeFragment, false)
        }

        override fun closeOrderFlow(isCompleted: Boolean) {
            navTrigger().navController.popBackStack(R.id.mpHomeFragment, false)
        }

        override fun navigateToOrder(orderId: String?, entryPoint: String, fromTaxiSide: Boolean) {
            val directions = if (orderId == null) {
                OrderStatusFragmentDirections.actionGlobalCartFragment(fromTaxiSide = fromTaxiSide)
            } else {
                OrderStatusFragmentDirections.actionGlobalOrderDetailsFragment(
                    route = entryPoint, id = orderId, isFromTaxi = fromTaxiSide
                )
            }
            navTrigger().navigate(directions)
        }
    }
}
