/*
 * Closed set of one-off outcomes the rate-driver view model's screen can react to: rating and
 * tipping successes, required-input prompts, failures and skip.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

sealed interface RateDriverUiEvent {
    data object Success : RateDriverUiEvent
    data object ShowRatedSuccessfully : RateDriverUiEvent
    data object ShowTippedSuccessfully : RateDriverUiEvent
    /**
     * Only the combined success carries data: booking reference, rating, and tip amount with
     * currency.
     */
    data class SuccessBoth(
        val refId: String,
        val rating: Int,
        val tipAmount: Double,
        val tipCurrency: String,
    ) : RateDriverUiEvent

    data class Failure(val errorPair: Pair<String, String>) : RateDriverUiEvent
    data object OptionRequired : RateDriverUiEvent
    data object DetailRequired : RateDriverUiEvent
    data object OptionAndDetailRequired : RateDriverUiEvent
    data object BothFailed : RateDriverUiEvent
    data object OnSkip : RateDriverUiEvent
}
