/*
 * Steps of a checkout as seen by event collectors. Start and PayRequested mark progress, while
 * Finish, Cancelled and Error report the outcome.
 */
package com.ralrivio.ngp.car_ride_ui.coordinate

sealed interface GooglePayEvent {
    data object Start : GooglePayEvent

    data object PayRequested : GooglePayEvent

    data class Finish(
        val paymentToken: String,
        val chargeAmount: Double?
    ) : GooglePayEvent

    /**
     * statusCode holds the sheet's status code, or CommonStatusCodes.ERROR for failures detected
     * locally.
     */
    data class Cancelled(
        val statusCode: Int
    ) : GooglePayEvent

    data class Error(
        val throwable: Throwable
    ) : GooglePayEvent
}
