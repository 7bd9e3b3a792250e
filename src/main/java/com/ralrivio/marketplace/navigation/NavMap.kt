package com.ralrivio.marketplace.navigation

import androidx.navigation.NavOptions

/** The marketplace screens' way to their routes: each screen asks Koin for it and takes a navigator. */
interface NavMap {
    fun navigator(): MarketplaceNavigator
}

/** Routes out of the marketplace's order screens. */
interface MarketplaceNavigator {
    /** Opens the 3-D Secure page for the payment with [trackingId]. */
    fun navigateToPaymentRedirect(trackingId: String)

    /** Pops the back stack as [navOptions]' pop-up-to destination says. */
    fun navigateWithOptions(navOptions: NavOptions)

    /** Back to the marketplace home, to browse. */
    fun navigate()

    /** Leaves the order flow, back to the marketplace home. */
    fun closeOrderFlow(isCompleted: Boolean)

    /** Opens the order [orderId] ("history"), or the cart when there is none. */
    fun navigateToOrder(orderId: String?, entryPoint: String, fromTaxiSide: Boolean = false)
}
