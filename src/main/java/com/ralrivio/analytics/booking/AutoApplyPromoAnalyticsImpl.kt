/*
 * Turns auto-apply promo and booking-screen interactions into analytics events, with each method
 * making exactly one call to the injected tracker's trackEvent. Methods without arguments send a
 * fixed event object. The methods that take arguments build their event from a map of string
 * properties. The tracker is the class's only state, so the methods can be called in any order and
 * as often as needed.
 */
package com.ralrivio.analytics.booking

import com.ralrivio.analytics.fullstory.EventAutoApplyPromoCode
import com.ralrivio.analytics.fullstory.EventAutoApplyPromoCodeAppliedSuccessful
import com.ralrivio.analytics.fullstory.EventAutoApplyPromoCodeAppliedUnsuccessful
import com.ralrivio.analytics.fullstory.EventRiderClickBookNow
import com.ralrivio.analytics.fullstory.EventRiderClickBookNowError
import com.ralrivio.analytics.fullstory.EventRiderClickBookNowFareChangeAccepted
import com.ralrivio.analytics.fullstory.EventRiderClickBookNowFareChangePopUp
import com.ralrivio.analytics.fullstory.EventRiderClickBookNowFareChangeRejected
import com.ralrivio.analytics.fullstory.EventRiderClickBookPromoNoLongerAvailableAccepted
import com.ralrivio.analytics.fullstory.EventRiderClickBookPromoNoLongerAvailablePopUp
import com.ralrivio.analytics.fullstory.EventRiderClickBookPromoNoLongerAvailableRejected
import com.ralrivio.analytics.fullstory.EventRiderClickOffersTile
import com.ralrivio.analytics.fullstory.EventRiderClickPromoCodeDetails
import com.ralrivio.analytics.fullstory.EventRiderViewCarSelectionPage
import com.ralrivio.core.analytics.base.RalriVioAnalytics

class AutoApplyPromoAnalyticsImpl(private val tracker: RalriVioAnalytics): AutoApplyPromoAnalytics {
    override fun trackPromoAppliedSuccessful() {
        tracker.trackEvent(EventAutoApplyPromoCodeAppliedSuccessful)
    }

    /**
     * The pop-up, accepted and rejected outcomes of the promo-no-longer-available dialog are three
     * separate events, so the caller reports whichever one happened.
     */
    override fun trackPromoNoLongerAvailablePopUp() {
        tracker.trackEvent(EventRiderClickBookPromoNoLongerAvailablePopUp)
    }

    /**
     * The mode string goes under the "mode" key exactly as given, so an empty string is sent as an
     * empty value.
     */
    override fun trackAutoApplyPromoCode(mode: String) {
        tracker.trackEvent(EventAutoApplyPromoCode(mapOf("mode" to mode)))
    }

    override fun trackPromoAppliedUnsuccessful() {
        tracker.trackEvent(EventAutoApplyPromoCodeAppliedUnsuccessful)
    }

    /**
     * A null promoName is sent as the text "null", so the promo_code_name key is always present;
     * for example, trackBookNow(null, "applied") sends promo_code_name = "null" and
     * promo_application_status = "applied".
     */
    override fun trackBookNow(promoName: String?, promoApplicationStatus: String) {
        tracker.trackEvent(EventRiderClickBookNow(mapOf("promo_code_name" to "${promoName?:"null"}",
            "promo_application_status" to "${promoApplicationStatus}")))
    }

    /**
     * The error text goes under the single "error" key without any checks or trimming.
     */
    override fun trackBookNowError(error: String) {
        tracker.trackEvent(EventRiderClickBookNowError(mapOf("error" to error)))
    }

    override fun trackOffersTileClick() {
        tracker.trackEvent(EventRiderClickOffersTile)
    }

    override fun trackPromoNoLongerAvailableRejected() {
        tracker.trackEvent(EventRiderClickBookPromoNoLongerAvailableRejected)
    }

    override fun trackPromoCodeDetailsClick() {
        tracker.trackEvent(EventRiderClickPromoCodeDetails)
    }

    /**
     * Accepting a fare change, rejecting it and seeing its pop-up are tracked as distinct fixed
     * events rather than one event with an outcome property.
     */
    override fun trackFareChangeAccepted() {
        tracker.trackEvent(EventRiderClickBookNowFareChangeAccepted)
    }

    override fun trackFareChangeRejected() {
        tracker.trackEvent(EventRiderClickBookNowFareChangeRejected)
    }

    override fun trackPromoNoLongerAvailableAccepted() {
        tracker.trackEvent(EventRiderClickBookPromoNoLongerAvailableAccepted)
    }

    override fun trackFareChangePopUp() {
        tracker.trackEvent(EventRiderClickBookNowFareChangePopUp)
    }

    override fun trackCarSelectionPageView() {
        tracker.trackEvent(EventRiderViewCarSelectionPage)
    }

    companion object
}
