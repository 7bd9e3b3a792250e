/*
 * Declares the advance job tracking calls. Booking steps take an AdvanceBookingAnalyticsData,
 * while plain clicks, dialogs and screen views take no arguments.
 */
package com.ralrivio.analytics.aj7days

/**
 * Analytics interface for Advance Job tracking.
 */
interface AdvanceJobAnalytics {
    fun trackBookingConfirmed(data: AdvanceBookingAnalyticsData)

    fun trackCancelDialogShown()

    fun trackContactDriverClicked()

    fun trackDirectionsClicked()
    fun trackHelpClicked()

    fun trackJobNumberCopied(jobNumber: String)

    /**
     * cancelTime is passed as text alongside the booking data rather than inside it.
     */
    fun trackCancellationConfirmed(data: AdvanceBookingAnalyticsData, cancelTime: String)

    fun trackPaymentClicked()

    /**
     * Carries the old and new payment methods as separate strings with the job number, not the
     * booking data.
     */
    fun trackPaymentMethodChanged(
        jobNumber: String,
        originalPaymentMethod: String,
        newPaymentMethod: String
    )

    fun trackBookingDeleted(data: AdvanceBookingAnalyticsData)

    fun trackReminderScheduled(data: AdvanceBookingAnalyticsData, timeBeforePickup: String)

    fun trackScreenViewed()

    /**
     * Takes its fields as separate strings, with a pickup zone instead of pickup and dropoff
     * locations.
     */
    fun trackJobScheduled(
        vehicleType: String,
        pickupZone: String,
        scheduleTime: String,
        paymentMethod: String
    )

    fun trackBookingCreated(data: AdvanceBookingAnalyticsData)

    fun trackBookingModified(data: AdvanceBookingAnalyticsData)

    fun trackCancelAborted()

    fun trackDetailsOpened()

    fun trackEditClicked()

    fun trackModifyClicked()

    fun trackReminderDismissed()

    fun trackViewDetailsClicked()
}
