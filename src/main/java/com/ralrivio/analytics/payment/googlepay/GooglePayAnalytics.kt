package com.ralrivio.analytics.payment.googlepay

/**
 * Google Pay analytics contract.
 * Tracks set-default, outstanding-fee block, and payment outcome events.
 */
interface GooglePayAnalytics {

    /**
     * Call when the user sets Google Pay as default from the Manage Payment screen.
     */
    fun trackSetDefaultFromManagePayment()

    /**
     * Call when the user sets Google Pay as default from the ride selection flow.
     */
    fun trackSetDefaultFromRideSelection()

    /**
     * Call when a payment using Google Pay completes successfully.
     */
    fun trackPaymentSuccess()

    /**
     * Call when Google Pay is blocked on ride selection because of an outstanding fee.
     */
    fun trackOutstandingFeeBlocked()

    /**
     * Call when a search paid by Google Pay is ended because of an outstanding fee, and the rider is sent to
     * update the payment method.
     */
    fun trackPaymentForced()

    /**
     * Call when a payment using Google Pay fails.
     *
     * @param reason the failure reason
     * @param bookingType the booking type
     */
    fun trackPaymentFailed(reason: String, bookingType: String)
}
