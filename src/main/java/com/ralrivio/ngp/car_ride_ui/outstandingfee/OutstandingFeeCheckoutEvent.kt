/*
 * Defines the one-off events the outstanding fee checkout sends to its screen. The events cover
 * payment and checkout failures, an empty fee list, and two report outcomes that carry a job
 * number.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee

import androidx.compose.runtime.Immutable

sealed class OutstandingFeeCheckoutEvent {
    @Immutable
    data object InvalidPaymentSelected : OutstandingFeeCheckoutEvent()

    @Immutable
    data object CheckoutError : OutstandingFeeCheckoutEvent()

    @Immutable
    data object PaymentError : OutstandingFeeCheckoutEvent()

    @Immutable
    data object EmptyOutstandingFee : OutstandingFeeCheckoutEvent()

    /**
     * Both report outcomes share jobNo, so the screen can open job details with the same value
     * whichever outcome arrives.
     */
    sealed class Report : OutstandingFeeCheckoutEvent() {
        abstract val jobNo: String?

        @Immutable
        data class NavigateToFeedback(override val jobNo: String? = null) : Report()

        @Immutable
        data class AlreadySubmitted(override val jobNo: String? = null) : Report()
    }
}
