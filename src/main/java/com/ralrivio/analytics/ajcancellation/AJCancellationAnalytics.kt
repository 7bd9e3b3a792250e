/*
 * Declares the cancellation-flow callbacks: three take a CancellationReasonAnalyticsData and three
 * take only a job number string.
 */
package com.ralrivio.analytics.ajcancellation

interface AJCancellationAnalytics {
    fun trackCancellationReasonStayWithBooking(data: CancellationReasonAnalyticsData)
    fun trackCancelBookingClick(jobNo: String)
    /**
     * The chosen reason is passed as a separate string because it is not part of
     * CancellationReasonAnalyticsData.
     */
    fun trackCancellationReasonCancelBooking(
        data: CancellationReasonAnalyticsData,
        cancellationReason: String
    )
    fun trackCancellationReasonPageView(data: CancellationReasonAnalyticsData)
    fun trackStayWithBooking(jobNo: String)
    fun trackPrecancelBooking(jobNo: String)
}
