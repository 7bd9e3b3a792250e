/*
 * Sealed set of one-time events for the insurance summary screen; two of them carry the Throwable
 * behind a failure.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary

sealed interface InsuranceSummaryEvent {
    object VerifyUserInfo : InsuranceSummaryEvent
    class Error(val error: Throwable) : InsuranceSummaryEvent
    class TripCompletedError(val error: Throwable) : InsuranceSummaryEvent
    object UpdateOptInSuccess : InsuranceSummaryEvent
}
