package com.ralrivio.ngp.car_ride_ui.booking.search

/**
 * Result of cancelling a booking while searching, as to the promo code it used: nothing pending
 * ([None]), the booking had no promo code ([NoPromoCode]), the promo code was returned with the
 * backend's [Return.message], or the cancel or return check failed ([Error]).
 */
sealed class PromoCodeReturn {
    data object None : PromoCodeReturn()
    data object NoPromoCode : PromoCodeReturn()
    data class Return(val message: String) : PromoCodeReturn()
    data class Error(val throwable: Throwable) : PromoCodeReturn()
}
