/*
 * Draws a saved places section from a favourites UI state, and only a successful state shows
 * anything. That state shows a header row with a "View all" link, followed by at most its first
 * three favourites. Each favourite is converted to a PlaceItem and drawn as a saved-place row.
 * Taps on the link or on a row go to optional callbacks supplied by the caller.
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import androidx.compose.material3.MaterialTheme
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.model.taxi.FavouriteDomain
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.FavouriteLocationsUiState as SavedLocationsState

/**
 * Both callbacks default to null, so a caller can show the list without handling taps. Any tap
 * then does nothing.
 */
@Composable
fun ListSavedLocation(
    savedLocationsState: SavedLocationsState,
    onSavedLocationClick: ((FavouriteDomain) -> Unit)? = null,
    onViewAllClick: (() -> Unit)? = null
) {
    // The when covers every state. Error, Loading and Idle give no header and no rows, so the
    // section takes no space until data arrives.
    when (savedLocationsState) {
        is SavedLocationsState.Error,
        SavedLocationsState.Loading,
        SavedLocationsState.Idle -> {
            // Hide this section
        }

        is SavedLocationsState.Success -> {
            // take(3) keeps the first three favourites in their given order, or fewer if the list
            // is shorter. For example, five saved places show the first three, while "View all"
            // stays available for the rest.
            SavedLocations(
                list = savedLocationsState.items.take(3),
                onSavedLocationClick = onSavedLocationClick,
                onViewAllClick = onViewAllClick
            )
        }
    }
}

@Composable
private fun SavedLocations(
    list: List<FavouriteDomain>,
    onSavedLocationClick: ((FavouriteDomain) -> Unit)? = null,
    onViewAllClick: (() -> Unit)? = null
) {
    // An empty success list also draws nothing. Without this guard, a header with no rows beneath
    // it would appear.
    if (list.isNotEmpty()) {
        val spacing = MaterialTheme.getSpacing()

        // The top padding uses the horizontal spacing value rather than the vertical one, while
        // the bottom padding uses the vertical value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing.horizontal,
                    end = spacing.horizontal,
                    top = spacing.horizontal,
                    bottom = spacing.vertical,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the title fill the leftover width, which pushes "View all" to the
            // row's end.
            Text(
                text = "Saved places",
                modifier = Modifier
                    .weight(1f)
                    .testIdTag(stringResource(R.string.test_id_lbl_saved_places_title)),
                color = AppColors.textPrimary,
                style = AppTypography.titleMedium
            )
            // indication = null removes the visual press feedback. The remembered interaction
            // source keeps the same instance across recompositions.
            Text(
                text = "View all",
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The safe call makes the tap a no-op when no handler was passed.
                        onViewAllClick?.invoke()
                    }
                    .testIdTag(stringResource(R.string.test_id_lbl_view_all)),
                color = AppColors.primary,
                style = AppTypography.bodyMedium
            )
        }

        // Each row's click lambda captures its own favourite, so the callback receives the exact
        // item that was tapped.
        list.forEach { favourite ->
            CdgZigSavedPlaceItem(
                modifier = Modifier.fillMaxWidth(),
                itemData = favourite.toPlaceItem(),
                leadingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.cdg_ic_pin),
                        contentDescription = null,
                        tint = AppColors.onSurface
                    )
                },
                onClick = {
                    onSavedLocationClick?.invoke(favourite)
                }
            )
        }
    }
}

// Helper function to convert FavouriteDomain to PlaceItem
private fun FavouriteDomain.toPlaceItem(): PlaceItem {
    // The title is the custom name only when it is non-blank and the favourite is neither home nor
    // work. For example, customName "Gym" with home=false and work=false gives "Gym", and the same
    // favourite with home=true gives name. The subtitle applies replaceLastChar to the pickup
    // address. The distance label is empty and isSelected is false.
    return PlaceItem(
        id = this.id,
        title = when {
            // Only use customName if it's not blank and this is neither a home nor a work favourite
            !this.customName.isNullOrBlank() &&
            !this.home &&
            !this.work -> this.customName ?: ""
            // Otherwise use the favourite name
            else -> this.name
        },
        subtitle = this.pickupAddressString.replaceLastChar(
            target = ", Singapore",
            replacement = ','
        ),
        distanceLabel = "",
        isSelected = false
    )
}
