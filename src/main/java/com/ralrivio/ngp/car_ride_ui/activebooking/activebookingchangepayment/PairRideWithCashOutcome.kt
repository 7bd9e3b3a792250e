/*
 * A closed set of three outcomes; two of them carry a mutable message string.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

sealed interface PairRideWithCashOutcome {
    object None : PairRideWithCashOutcome
    data class PairWithoutCashless(var msg:String): PairRideWithCashOutcome
    data class PairWithCashless(var msg:String): PairRideWithCashOutcome
}
