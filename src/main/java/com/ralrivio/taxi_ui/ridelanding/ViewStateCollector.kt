/*
 * Collects a Boolean flow for the ride landing fragment. A true value shows the airport prompt.
 * When that prompt's check completes, the view state's flag is set to false and the fragment
 * either navigates onward or goes back.
 */
package com.ralrivio.taxi_ui.ridelanding

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import com.ralrivio.ngp.car_ride_ui.ridelanding.RideLandingViewState

internal fun viewStateCollector(
    fragment: RideLandingFragment,
    viewState: RideLandingViewState
): FlowCollector<Boolean> = object : FlowCollector<Boolean> {
    private fun dismissOrGoBack(flag: Boolean) {
        viewState.flag.update { false }

        // A false check result opens pick-up/drop-off, and a true result returns to the previous
        // screen.
        if (!flag) {
            fragment.accessNavigateToPickUpDropOff()
        }
        else {
            fragment.goBack()
        }
    }

    override suspend fun emit(value: Boolean) {
        // A false value does nothing.
        when(value) {
            true -> {
                fragment.accessAirportPrompt().onCheckDone {
                    dismissOrGoBack(it)
                }
            }

            else -> {

            }
        }
    }
}
