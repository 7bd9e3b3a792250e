/*
 * Shows the saved-places section in the landing list from a list of composite items and sends taps
 * back to the fragment. A place tap notifies the fragment, looks the place up in its view model by
 * id and tracks a CarRideEvent. The More action navigates to the saved-places screen. Horizontal
 * and top spacing come from theme spacing tokens.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.SavedPlacesSection

import unnamed.CarRideEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens

@Suppress("INACCESSIBLE_TYPE")
private class SavedPlacesItem(
    private val placesUiState: List<CompositeItems>,
    private val fragment: RideLandingFragment
) {

    @Composable
    fun LazyItemScope.Content() {
        SavedPlacesSection(
            items = placesUiState,
            onClickItem = { name, id ->
                fragment.onPlaceClicked(name, id)
                val place = fragment.viewModel.getPlaceById(id)
                fragment.trackEvent(
                    CarRideEvent(
                        mapOf(
                            "locationCategory" to "",
                            "type" to "$name",
                            "address" to "${place?.name}"
                        )
                    )
                )
            },
            onClickMore = {
                fragment.navigator.navigate("carRides_savedPlaces", "CAR_RIDE_SCREEN")
            },
            modifier = Modifier.padding(top = SpacingTokens.spacing().sectionSpacing()),
            paddingValues = PaddingValues(
                start = SpacingTokens.spacing().horizontalSpacing(),
                end = SpacingTokens.spacing().horizontalSpacing()
            )
        )
    }
}
