package com.ralrivio.zig_around_ui

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.DealsKey

/** What the zig-around screens ask of their host: the app's payment choice, the deals and the shop front. */
interface ZigAroundCallbacks {
    fun onZigAroundSelected()

    fun navigateWithPayment(
        isRebook: Boolean,
        domain: PaymentDomain?,
        isPreBooked: Boolean,
        isFromDeeplink: Boolean,
        rootSourceScreen: String,
    )

    fun openDeals(key: DealsKey)

    fun toShopFront()
}
