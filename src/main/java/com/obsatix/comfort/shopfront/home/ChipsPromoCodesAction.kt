/*
 * Handles a tap on the promo codes chip. It logs the action number under the SFServices tag,
 * reports the promoCodes service type to the fragment, and then navigates.
 */
package com.obsatix.comfort.shopfront.home

import kotlin.jvm.functions.Function0
import unnamed.AppLogger
import unnamed.ServiceTypes

/** Logs the tapped action and navigates to the promo codes screen. */
internal class ChipsPromoCodesAction(
    private val action: Int,
    private val fragment: ShopfrontFragment,
) : Function0<Unit> {
    override fun invoke() {
        AppLogger.tag("SFServices").log("action = $action")
        ShopfrontFragment.handleServiceTypeOf(
            fragment,
            ServiceTypes.of("promoCodes"),
        )
        // Navigation runs only after the service type has been handled, and the shopfront
        // fragment's destination id is passed along with the request.
        ShopfrontFragment.navigationHandlerOf(fragment).openPromoCodes(com.obsatix.comfort.R.id.shopfrontFragment)
    }
}
