package com.ralrivio.analytics.aj7days

/**
 * Analytics interface for Advance Job tracking.
 */
interface AdvanceJobAnalytics {

    /**
     * This call takes raw fields, unlike the confirmation, modification and deletion calls, which
     * take AdvanceBookingAnalyticsData.
     */
    fun trackAdvanceJobScheduled(
        vehicleType: String,
        pickupZone: String,
        scheduleTime: String,
        paymentMethod: String
    )

    fun trackBookingConfirmed(data: AdvanceBookingAnalyticsData)

    fun trackCancelDialogShown()

    fun trackCancelTimeOut()

    fun trackContactDriverClicked()

    fun trackDirectionsClicked()

    fun trackDismissReminder()

    /**
     * timeBeforePickup and cancelTime are passed as strings, so their format is set by the caller.
     */
    fun trackEditJobPressed(data: AdvanceBookingAnalyticsData, timeBeforePickup: String)

    fun trackHelpClicked()

    fun trackJobDetailsOpened()

    fun trackJobModified(data: AdvanceBookingAnalyticsData)

    fun trackJobNumberCopied(jobNumber: String)

    fun trackModifyJobTapped()

    fun trackCancellationConfirmed(data: AdvanceBookingAnalyticsData, cancelTime: String)

    fun trackPaymentClicked()

    fun trackPaymentScreenViewed()

    /**
     * Both payment methods are passed so the change records its old and new values together.
     */
    fun trackPaymentMethodChanged(
        jobNumber: String,
        originalPaymentMethod: String,
        newPaymentMethod: String
    )

    fun trackBookingDeleted(data: AdvanceBookingAnalyticsData)

    fun trackReminderScheduled(data: AdvanceBookingAnalyticsData)

    fun trackScreenViewed()

    fun trackViewVehicleDetailsClicked()
}
