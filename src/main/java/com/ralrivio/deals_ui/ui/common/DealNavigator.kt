package com.ralrivio.deals_ui.ui.common

import com.ralrivio.core.marketplace.data.model.MerchantDirection

/**
 * Navigation out of the deals screens into the host app (the host fragment implements it).
 */
interface DealNavigator {
    fun openLink(link: String, isExternal: Boolean)
    fun navigateToBuyPoints()
    fun openDirection(direction: MerchantDirection)
    /** The saved cards, to pick the one the checkout pays with or add one. */
    fun openPaymentMethods() {}
}
