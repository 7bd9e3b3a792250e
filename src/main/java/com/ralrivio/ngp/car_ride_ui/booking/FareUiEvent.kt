/*
 * One-off fare outcomes: fetch success, failure carrying its error, or a message for a missing
 * amount.
 */
package com.ralrivio.ngp.car_ride_ui.booking

sealed interface FareUiEvent {
    object FetchSuccess : FareUiEvent
    data class FetchError(val error: Throwable) : FareUiEvent
    data class FareAmountUnavailable(val message: String) : FareUiEvent
}
