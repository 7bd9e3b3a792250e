package com.ralrivio.deals_ui.ui.common

import com.ralrivio.deals_data.model.DealDetail

/**
 * Analytics the deals screens report to their host (the host fragment implements it).
 */
interface DealEvent {
    fun trackEvent(from: String)
    fun logCartClicked(from: String)
    fun onDealLoaded(deal: DealDetail?)
    fun onCartLoaded(storeId: String, deal: DealDetail?)
    fun onAdsPosition(position: Int)
    fun onAdsViewed(position: Int)
    fun trackRemoveFromCart(
        dealId: String, dealName: String, isLoyalty: Boolean, price: Double, resellerType: String?,
        resourceType: String, subDealId: String?, totalQuantity: Double,
    ) {}
    /** The checkout's payment: the cart, the card's type, whether it went through. */
    fun updatePayment(cartId: String?, cardId: String, isCreditPaymentSuccess: Boolean) {}
}
