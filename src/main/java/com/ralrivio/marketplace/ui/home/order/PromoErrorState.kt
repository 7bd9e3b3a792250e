package com.ralrivio.marketplace.ui.home.order

/** What the cart shows about the promo code after an order request: nothing, the outlet's refusal, or a third party's error. */
sealed class PromoErrorState {
    object Default : PromoErrorState()
    data class Error(val message: String) : PromoErrorState()
    data class ThirdPartyException(val message: String) : PromoErrorState()
}
