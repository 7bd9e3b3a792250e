/*
 * Renders the given PlaceItem list through placesWithViewMore and routes both of its callbacks
 * back into the RideLandingFragment. Choosing a place passes its type and id to the fragment, then
 * looks up the matching favourite's name in the fragment's view model and logs a MapTrackEvent.
 * The view-saved-places action navigates through the fragment's pickupNavigator.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.taxi_ui.ridelanding.compose.place.placesWithViewMore

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import unnamed.MapTrackEvent
import unnamed.PlaceItem

/**
 * Renders the places list composables
 */
internal class RideLandingFragmentPlacesList(
    private val places: List<PlaceItem>,
    private val fragment: RideLandingFragment
) {
    @Composable
    fun LazyItemScope.RenderContent() {
        placesWithViewMore(
            places = places,
            onGoToPlace = { type, id ->
                onFavouriteSelected(fragment, type, id)
            },
            onViewSavedPlaces = { onSavedPlacesClick(fragment) },
            padding = PaddingValues(
                start = DesignTheme.spacing.itemPadding,
                end = DesignTheme.spacing.itemPadding
            ),
            modifier = Modifier.padding(top = DesignTheme.spacing.sectionSpacing)
        )
    }

    private fun onFavouriteSelected(fragment: RideLandingFragment, s: String?, id: String) {
        // The click is handed to the fragment first; the name lookup and the tracking call follow
        // it.
        fragment.onPlaceClicked(placeType = s, placeId =  id)

        // If findFavouriteById returns null, or the favourite's name is null, toString() produces
        // the text "null", and that text is sent as the address.
        val placeName = fragment.viewModel.findFavouriteById(id)?.name.toString()

        // A null place type is converted the same way, so the type entry also reads "null" in that
        // case.
        fragment.trackEvent(
            MapTrackEvent(
                mapOf(
                    "locationCategory" to "",
                    "type" to s.toString(),
                    "address" to placeName
                )
            )
        )
    }

    private fun onSavedPlacesClick(fragment: RideLandingFragment) {
        // Passes a fixed route and a fixed screen identifier to pickupNavigator.
        fragment.pickupNavigator.navigate("carRides_savedPlaces", "CAR_RIDE_SCREEN")
    }
}
