/*
 * Turns each true value from a Boolean flow into a request to the fragment's airport prompt
 * coordinator. The request carries a callback that receives whether the user has extra baggage.
 * False values do nothing. The flag reset and the navigation both happen inside that callback.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AirportPromptCollector<T>(
    private val fragment: RideLandingFragment,
    private val viewState: RideLandingViewState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.airportPromptCoordinator.showAirportPrompt(
                { hasExtraBaggage ->
                    handleAirportPromptResult(
                        viewState = viewState,
                        fragment = fragment,
                        hasExtraBaggage = hasExtraBaggage
                    )
                }
            )
        }
    }

    // Hides the airport bottom sheet, then either continues to pick-up/drop-off or goes back.
    private fun handleAirportPromptResult(
        viewState: RideLandingViewState,
        fragment: RideLandingFragment,
        hasExtraBaggage: Boolean,
    ) {
        // Runs before either navigation call, so the sheet flag is false whichever answer the user
        // gives.
        viewState.isShowAirportBottomSheet.update { false }
        if (!hasExtraBaggage) {
            fragment.navigateToPickUpDropOff()
        } else {
            fragment.goBack()
        }
    }
}
