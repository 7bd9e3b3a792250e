/*
 * Lists the analytics calls around a promo applied automatically at booking. They cover the
 * outcome of applying it, the no-longer-available and fare-change pop-ups with their accept or
 * reject, Book Now and its error, and page or tile views.
 */
package com.ralrivio.analytics.booking

/** Events of the promo code applied on its own at booking. */
interface AutoApplyPromoAnalytics {
    fun trackPromoAppliedSuccessful()
    fun trackPromoNoLongerAvailablePopUp()
    fun trackAutoApplyPromoCode(mode: String)
    fun trackPromoAppliedUnsuccessful()
    fun trackBookNow(promoName: String?, promoApplicationStatus: String)
    fun trackBookNowError(error: String)
    fun trackOffersTileClick()
    fun trackPromoNoLongerAvailableRejected()
    fun trackPromoCodeDetailsClick()
    fun trackFareChangeAccepted()
    fun trackFareChangeRejected()
    fun trackPromoNoLongerAvailableAccepted()
    fun trackFareChangePopUp()
    fun trackCarSelectionPageView()
}
