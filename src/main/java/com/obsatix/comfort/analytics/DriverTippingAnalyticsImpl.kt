/*
 * Turns tipping and feedback calls into analytics events: each override builds a string-keyed
 * parameter map from its arguments and passes one event object to the injected RalriVioAnalytics
 * tracker through trackEvent. The class keeps no state of its own, so the methods can be called in
 * any order and each call sends exactly one event. Entry points are sent under the key entry_point
 * using their value field. Three payment methods share the map built by buildBaseParams so their
 * keys stay identical, and three methods send an event with no parameters.
 */
package com.obsatix.comfort.analytics

import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics
import com.ralrivio.analytics.drivertipping.DriverTippingAnalytics.EntryPoint
import com.ralrivio.analytics.fullstory.EventTippingClickChoosePayment
import com.ralrivio.analytics.fullstory.EventTippingClickClearAmount
import com.ralrivio.analytics.fullstory.EventTippingClickSendTip
import com.ralrivio.analytics.fullstory.EventTippingClickSkip
import com.ralrivio.analytics.fullstory.EventTippingClickSubmitAndSendTip
import com.ralrivio.analytics.fullstory.EventTippingClickSubmitFeedback
import com.ralrivio.analytics.fullstory.EventTippingClickThanksDone
import com.ralrivio.analytics.fullstory.EventTippingClickThanksViewReceipt
import com.ralrivio.analytics.fullstory.EventTippingSelectFeedbackCategory
import com.ralrivio.analytics.fullstory.EventTippingSelectFeedbackRating
import com.ralrivio.analytics.fullstory.EventTippingSelectPaymentMethod
import com.ralrivio.analytics.fullstory.EventTippingSelectPreset
import com.ralrivio.analytics.fullstory.EventTippingSendTipFailure
import com.ralrivio.analytics.fullstory.EventTippingSendTipSuccess
import com.ralrivio.analytics.fullstory.EventTippingSubmitFeedbackFailure
import com.ralrivio.analytics.fullstory.EventTippingSubmitFeedbackSuccess
import com.ralrivio.analytics.fullstory.EventTippingUnselectFeedbackCategory
import com.ralrivio.analytics.fullstory.EventTippingUnselectFeedbackRating
import com.ralrivio.analytics.fullstory.EventTippingUnselectPreset
import com.ralrivio.analytics.fullstory.EventTippingViewSection
import com.ralrivio.analytics.fullstory.EventTippingViewThanks
import com.ralrivio.core.analytics.base.RalriVioAnalytics

/**
 * Holds only the tracker, so one instance can be shared across screens without reset or cleanup
 * between tipping flows.
 */
class DriverTippingAnalyticsImpl(
    private val tracker: RalriVioAnalytics
) : DriverTippingAnalytics {

    override fun trackTipSheetShown(entryPoint: EntryPoint) {
        tracker.trackEvent(EventTippingClickSkip(mapOf("entry_point" to entryPoint.value)))
    }

    /**
     * Amount and rating go to the tracker as a Double and an Int, not as strings, and no rounding
     * or range check is done here.
     */
    override fun trackTipAmountSelected(amount: Double, rating: Int) {
        tracker.trackEvent(EventTippingViewThanks(mapOf("amount" to amount, "rating" to rating)))
    }

    override fun trackRatingSelected(rating: Int) {
        tracker.trackEvent(EventTippingSelectFeedbackRating(mapOf("rating" to rating)))
    }

    /**
     * Selection and deselection send the same two keys, rating and category_id, so their events
     * can be paired by those values.
     */
    override fun trackCategorySelected(rating: Int, categoryId: String) {
        tracker.trackEvent(EventTippingSelectFeedbackCategory(mapOf("rating" to rating, "category_id" to categoryId)))
    }

    override fun trackCategoryDeselected(rating: Int, categoryId: String) {
        tracker.trackEvent(EventTippingUnselectFeedbackCategory(mapOf("rating" to rating, "category_id" to categoryId)))
    }

    /**
     * The preset arrives as a String and is sent unchanged, so any formatting of the amount is
     * decided by the caller.
     */
    override fun trackPresetSelected(entryPoint: EntryPoint, presetValue: String) {
        tracker.trackEvent(EventTippingUnselectPreset(mapOf("entry_point" to entryPoint.value, "preset_value" to presetValue)))
    }

    override fun trackPresetChanged(entryPoint: EntryPoint, presetValue: String) {
        tracker.trackEvent(EventTippingSelectPreset(mapOf("entry_point" to entryPoint.value, "preset_value" to presetValue)))
    }

    /**
     * The payment mode is sent as the raw Int the caller passes, with no mapping to a name.
     */
    override fun trackPaymentModeSelected(entryPoint: EntryPoint, paymentMode: Int) {
        tracker.trackEvent(EventTippingSelectPaymentMethod(mapOf("entry_point" to entryPoint.value, "payment_mode" to paymentMode)))
    }

    override fun trackTipButtonClicked(entryPoint: EntryPoint) {
        tracker.trackEvent(EventTippingViewSection(mapOf("entry_point" to entryPoint.value)))
    }

    override fun trackEntryPointOpened(entryPoint: EntryPoint) {
        tracker.trackEvent(EventTippingClickClearAmount(mapOf("entry_point" to entryPoint.value)))
    }

    /**
     * The category ids arrive as one String already joined by the caller; this class does not
     * split or validate them.
     */
    override fun trackFeedbackCategoriesSelected(entryPoint: EntryPoint, rating: Int, categoryIds: String) {
        tracker.trackEvent(EventTippingClickSubmitFeedback(mapOf("entry_point" to entryPoint.value, "rating" to rating, "category_ids" to categoryIds)))
    }

    /**
     * Uses buildBaseParams, so this event has the same four keys as the success and failure
     * payment events.
     */
    override fun trackTipPaymentStarted(entryPoint: EntryPoint, amount: Double, paymentMode: Int, currency: String) {
        tracker.trackEvent(EventTippingClickSendTip(buildBaseParams(entryPoint, amount, paymentMode, currency)))
    }

    /**
     * Writes the four buildBaseParams keys inline plus rating and category_ids, so renaming a key
     * in buildBaseParams leaves this map unchanged.
     */
    override fun trackTipSubmitted(entryPoint: EntryPoint, rating: Int, categoryIds: String, amount: Double, paymentMode: Int, currency: String) {
        tracker.trackEvent(EventTippingClickSubmitAndSendTip(mapOf(
            "entry_point" to entryPoint.value,
            "rating" to rating,
            "category_ids" to categoryIds,
            "amount" to amount,
            "payment_mode" to paymentMode,
            "currency" to currency
        )))
    }

    override fun trackTipSkipped(entryPoint: EntryPoint) {
        tracker.trackEvent(EventTippingClickChoosePayment(mapOf("entry_point" to entryPoint.value)))
    }

    override fun trackTipConfirmed(entryPoint: EntryPoint, amount: Double, paymentMode: Int, currency: String) {
        tracker.trackEvent(EventTippingSendTipSuccess(buildBaseParams(entryPoint, amount, paymentMode, currency)))
    }

    /**
     * Sends only entry_point and rating, without the payment keys used by the tip events.
     */
    override fun trackRatingTapped(entryPoint: EntryPoint, rating: Int) {
        tracker.trackEvent(EventTippingSubmitFeedbackSuccess(mapOf("entry_point" to entryPoint.value, "rating" to rating)))
    }

    /**
     * The event is passed as is, with no constructor call or parameter map.
     */
    override fun trackTipFlowCompleted() {
        tracker.trackEvent(EventTippingUnselectFeedbackRating)
    }

    override fun trackTipSheetDismissed() {
        tracker.trackEvent(EventTippingClickThanksViewReceipt)
    }

    /**
     * The error code is sent with entry_point and rating only, with no amount or currency.
     */
    override fun trackTipFailed(entryPoint: EntryPoint, rating: Int, errorCode: String) {
        tracker.trackEvent(EventTippingSubmitFeedbackFailure(mapOf(
            "entry_point" to entryPoint.value,
            "rating" to rating,
            "error_code" to errorCode
        )))
    }

    /**
     * Adding the pair to the base map makes a new five-key map: entry_point, amount, payment_mode,
     * currency and error_code. Because plus on a Map replaces an existing key, error_code would
     * overwrite a key of the same name if buildBaseParams ever produced one.
     */
    override fun trackPaymentFailed(entryPoint: EntryPoint, amount: Double, paymentMode: Int, currency: String, errorCode: String) {
        tracker.trackEvent(EventTippingSendTipFailure(buildBaseParams(entryPoint, amount, paymentMode, currency) + ("error_code" to errorCode)))
    }

    override fun trackTipAbandoned() {
        tracker.trackEvent(EventTippingClickThanksDone)
    }

    /**
     * Builds a read-only map with a fixed key order; callers that need extra keys add them with
     * plus instead of changing it.
     */
    private fun buildBaseParams(entryPoint: EntryPoint, amount: Double, paymentMode: Int, currency: String): Map<String, Any> =
        mapOf("entry_point" to entryPoint.value, "amount" to amount, "payment_mode" to paymentMode, "currency" to currency)

    companion object
}
