/*
 * Sets the airport location check to true in the view model's UI state, then calls trackScreen for
 * RIDE_LANDING.
 */
package com.ralrivio.taxi_ui.ridelanding

import com.ralrivio.core.base.ARScreen
import kotlinx.coroutines.flow.update

internal class CheckingAirportLocationLambda(
    private val fragment: RideLandingFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.uiState().airportLocationChecked().update { true }
        fragment.viewModel.trackScreen(screen = ARScreen.RIDE_LANDING)
    }
}
