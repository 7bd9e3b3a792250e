/*
 * Suspends briefly, then sets the view model's airport prompt flag when the fragment says the
 * address needs one; it only ever sets it true.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.coroutines.delay

internal suspend fun PickupDropOffFragment.checkAirportPrompt(addressDomain: AddressDomain) {
    delay(100)
    if (shouldShowAirportPrompt(addressDomain)) {
        viewModel.updateShowAirportPromptInPUDO(true)
    }
}
