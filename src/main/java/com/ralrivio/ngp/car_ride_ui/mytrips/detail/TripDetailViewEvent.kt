/*
 * Events for the trip detail screen, grouped as report outcomes with an optional job number,
 * email-receipt results and errors.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail

sealed interface TripDetailViewEvent {
    sealed interface Report : TripDetailViewEvent {
        val jobNo: String?
        data class AlreadySubmitted(override val jobNo: String? = null) : Report
        data class NavigateToFeedback(override val jobNo: String? = null) : Report
    }

    sealed interface EmailReceipt : TripDetailViewEvent {
        data object SentReceiptSuccess : EmailReceipt
        data object EmailNotVerified : EmailReceipt
        data object SentReceiptInvalidJobNo : EmailReceipt
    }

    /**
     * Error extends EmailReceipt rather than the outer interface, so exhaustive checks over
     * EmailReceipt must cover it, unlike TripDetailError.
     */
    data class Error(val throwable: Throwable) : EmailReceipt

    data class TripDetailError(val throwable: Throwable) : TripDetailViewEvent
}
