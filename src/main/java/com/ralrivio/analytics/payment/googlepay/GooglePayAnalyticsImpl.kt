/*
 * Sends each Google Pay moment as a FullStory custom event with a fixed name. Only the failure
 * event carries attributes.
 */
package com.ralrivio.analytics.payment.googlepay

import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryCustomEvent

/**
 * FullStory implementation of [GooglePayAnalytics].
 * Uses [RalriVioAnalytics.trackEvent] with [FullStoryCustomEvent] for each Google Pay event.
 */
class GooglePayAnalyticsImpl(
    private val tracker: RalriVioAnalytics
) : GooglePayAnalytics {

    /**
     * Names the Manage Payment entry point, so it can be told apart from the ride-selection
     * default.
     */
    override fun trackSetDefaultFromManagePayment() {
        tracker.trackEvent(
            FullStoryCustomEvent("rider_click_set_googlepay_default_manage_payment")
        )
    }

    override fun trackSetDefaultFromRideSelection() {
        tracker.trackEvent(
            FullStoryCustomEvent("rider_click_set_googlepay_default_ride_selection")
        )
    }

    override fun trackPaymentSuccess() {
        tracker.trackEvent(
            FullStoryCustomEvent("rider_event_google_pay_payment_success")
        )
    }

    /**
     * Tied to ride selection. The forced-searching case below uses its own event name.
     */
    override fun trackOutstandingFeeBlocked() {
        tracker.trackEvent(
            FullStoryCustomEvent("rider_event_block_googlepay_outstandingfee_ride_selection")
        )
    }

    override fun trackPaymentForced() {
        tracker.trackEvent(
            FullStoryCustomEvent("rider_event_googlepay_payment_forced_searching")
        )
    }

    /**
     * Both values are passed through unchanged under the keys failure_reason and booking_type. For
     * example, reason "declined" and bookingType "now" become two string attributes.
     */
    override fun trackPaymentFailed(reason: String, bookingType: String) {
        tracker.trackEvent(
            FullStoryCustomEvent(
                "rider_event_google_pay_payment_failed",
                mapOf(
                    "failure_reason" to reason,
                    "booking_type" to bookingType
                )
            )
        )
    }

    companion object {}
}
