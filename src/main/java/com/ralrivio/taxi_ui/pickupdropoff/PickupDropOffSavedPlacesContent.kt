/*
 * Renders the saved-places row for the pickup/drop-off screen from the view model's places state,
 * recomposing whenever that state changes. Tapping a place launches a coroutine that first awaits
 * the fragment's awaitSettle and then reports the place id as a string. View More navigates to the
 * manage-favourites picker, passing which of the pickup, first and second drop-off inputs
 * currently has focus.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.navigation.keys.SelectAddressFromManageFavouriteKey
import com.ralrivio.taxi_ui.ridelanding.compose.place.placesWithViewMore
import kotlinx.coroutines.launch
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
internal class PickupDropOffSavedPlacesContent(private val fragment: PickupDropOffFragment) {

    @Composable
    fun composeSavedPlaces() {
        val places = fragment.viewModel.placesUiState.collectAsState().value
        // A null list and an empty list both emit nothing, so the whole row disappears rather than
        // showing an empty row.
        places?.takeIf { it.isNotEmpty() }?.let { savedPlaces ->
            placesWithViewMore(
                itemList = savedPlaces,
                onItemClick = { _, id ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.awaitSettle()
                        fragment.notifyPlaceClicked("$id")
                    }
                },
                onViewMoreClick = {
                    fragment.bookingNavigator.navigate(
                        "PUDO_SCREEN",
                        SelectAddressFromManageFavouriteKey(
                            isPickupFocus = fragment.binding.pickupInput.isFocused,
                            isDropOff1Focus = fragment.binding.dropOff1Input.isFocused,
                            isDropOff2Focus = fragment.binding.dropOff2Input.isFocused
                        )
                    )
                },
                modifier = Modifier.padding(top = AppTheme.cdgZigSpacing.contentSpacing),
                contentPadding = PaddingValues(
                    start = AppTheme.cdgZigSpacing.contentSpacing,
                    end = AppTheme.cdgZigSpacing.contentSpacing
                )
            )
        }
    }
}
