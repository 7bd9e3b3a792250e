/*
 * Builds the no-saved-place empty state. It resolves three string resources and passes them to the
 * fragment's empty-data composable, along with a not-found icon, isRecentTab set and an add-place
 * click handler.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralrivio.ngp.car_ride_ui.R

internal class EmptyDataNoPlaceContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        val noPlaceTitle = stringResource(id = R.string.pickup_dropoff_no_saved_place_yet)
        val noPlaceDes = stringResource(id = R.string.pickup_dropoff_no_saved_place_des)
        val addNewPlace = stringResource(id = R.string.pickup_dropoff_add_new_place)
        // Remembering by fragment keeps one bound reference to onAddNewPlaceClick, so the callback
        // passed down is the same object between recompositions.
        val onAddClick = remember(fragment) { fragment::onAddNewPlaceClick }
        fragment.EmptyDataCompose(
            isRecentTab = true,
            iconId = R.drawable.cdg_ic_saved_place_data_not_found,
            title = noPlaceTitle,
            desc = noPlaceDes,
            btn = addNewPlace,
            onAddNewClick = onAddClick
        )
    }
}
