/*
 * Builds the no-journey empty state. It resolves three string resources and passes them to the
 * fragment's empty-data composable, along with a not-found icon and a click handler for adding a
 * journey.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralrivio.ngp.car_ride_ui.R

internal class EmptyDataNoJourneyContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        val noJourneyTitle = stringResource(id = R.string.pickup_dropoff_no_journey_yet)
        val noJourneyDes = stringResource(id = R.string.pickup_dropoff_no_saved_place_des)
        val addNewPlace = stringResource(id = R.string.pickup_dropoff_add_new_journey)
        // Keyed on the fragment, so the bound reference to onAddNewJourneyClick is created once
        // per fragment instance and reused across recompositions rather than rebuilt each time.
        val onAddClick = remember(fragment) { fragment::onAddNewJourneyClick }
        fragment.EmptyDataCompose(
            isRecentTab = true,
            iconId = R.drawable.cdg_ic_saved_place_data_not_found,
            title = noJourneyTitle,
            desc = noJourneyDes,
            btn = addNewPlace,
            onAddNewClick = onAddClick
        )
    }
}
