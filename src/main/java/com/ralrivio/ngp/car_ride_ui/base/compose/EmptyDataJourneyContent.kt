/*
 * Renders the fragment's empty-data composable for the recent tab, passing only isRecentTab and
 * leaving every other argument defaulted.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import androidx.compose.runtime.Composable

internal class EmptyDataJourneyContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        fragment.EmptyDataCompose(isRecentTab = true)
    }
}
