/*
 * Turns each AJCancellationAnalytics callback into one event sent through the injected tracker,
 * keeping no state, so calls may come in any order. Methods that take
 * CancellationReasonAnalyticsData copy its job type, arrival status and vehicle type under
 * title-case keys containing spaces. Methods that take a job number send it with Job Type fixed to
 * AJ.
 */
package com.ralrivio.analytics.ajcancellation

import com.ralrivio.analytics.fullstory.EventRiderClickCancelBooking
import com.ralrivio.analytics.fullstory.EventRiderClickCancellationReasonCancelBooking
import com.ralrivio.analytics.fullstory.EventRiderClickCancellationReasonStayWithBooking
import com.ralrivio.analytics.fullstory.EventRiderClickPrecancelBooking
import com.ralrivio.analytics.fullstory.EventRiderClickStayWithBooking
import com.ralrivio.analytics.fullstory.EventRiderViewCancellationReasonPage
import com.ralrivio.core.analytics.base.RalriVioAnalytics

class AJCancellationAnalyticsImpl(
    private val tracker: RalriVioAnalytics
): AJCancellationAnalytics {

    override fun trackCancellationReasonStayWithBooking(data: CancellationReasonAnalyticsData) {
        tracker.trackEvent(
            EventRiderClickCancellationReasonStayWithBooking(
                mapOf(
                    "Job Type" to data.jobType,
                    "Arrival Status" to data.arrivalStatus,
                    "Vehicle Type" to data.vehicleType
                )
            )
        )
    }

    /**
     * Job Type is the constant AJ rather than a value read from data, so these job-number events
     * always report AJ whatever the booking is.
     */
    override fun trackCancelBookingClick(jobNo: String) {
        tracker.trackEvent(
            EventRiderClickCancelBooking(
                mapOf(
                    "Job No" to jobNo,
                    "Job Type" to "AJ"
                )
            )
        )
    }

    /**
     * Sends the same three keys as the page-view and stay methods, plus Cancellation Reason, so
     * events from one reason page share those property values.
     */
    override fun trackCancellationReasonCancelBooking(
        data: CancellationReasonAnalyticsData,
        cancellationReason: String
    ) {
        tracker.trackEvent(
            EventRiderClickCancellationReasonCancelBooking(
                mapOf(
                    "Job Type" to data.jobType,
                    "Arrival Status" to data.arrivalStatus,
                    "Vehicle Type" to data.vehicleType,
                    "Cancellation Reason" to cancellationReason
                )
            )
        )
    }

    /**
     * Sends the same three-key map as trackCancellationReasonStayWithBooking; only the event type
     * differs.
     */
    override fun trackCancellationReasonPageView(data: CancellationReasonAnalyticsData) {
        tracker.trackEvent(
            EventRiderViewCancellationReasonPage(
                mapOf(
                    "Job Type" to data.jobType,
                    "Arrival Status" to data.arrivalStatus,
                    "Vehicle Type" to data.vehicleType
                )
            )
        )
    }

    /**
     * Sends the same map shape as trackCancelBookingClick, with Job No as given and Job Type AJ;
     * only the event type tells the two actions apart.
     */
    override fun trackStayWithBooking(jobNo: String) {
        tracker.trackEvent(
            EventRiderClickStayWithBooking(
                mapOf(
                    "Job No" to jobNo,
                    "Job Type" to "AJ"
                )
            )
        )
    }

    /**
     * Again the Job No and AJ map; the job number is not checked, so an empty string is sent as
     * is.
     */
    override fun trackPrecancelBooking(jobNo: String) {
        tracker.trackEvent(
            EventRiderClickPrecancelBooking(
                mapOf(
                    "Job No" to jobNo,
                    "Job Type" to "AJ"
                )
            )
        )
    }

    /**
     * An empty companion object declares no members, but it gives the class a Companion that
     * extension functions can target.
     */
    companion object
}
