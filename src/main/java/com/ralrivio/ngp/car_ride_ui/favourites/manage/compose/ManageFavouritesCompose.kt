/*
 * Renders the manage-favourites screen from the view model's state: a toolbar, a tab bar, then
 * either the saved-places list or the journey list, depending on selectedTab. User actions go
 * either to the view model (mode change, tab selection, removal requests) or to the navigation
 * callbacks passed in by the caller. Removal takes two steps: a request stores the pending item in
 * state, and a confirmation dialog is composed only while that item is non-null. Because mode is
 * read from state on every recomposition, the same trailing-icon tap means edit in one mode and
 * remove in the other.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ConfirmRemoveFavouriteDialog
import com.ralrivio.ngp.car_ride_ui.favourites.manage.FavouriteType
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.manage.SavedPlacesContent
import com.ralrivio.ngp.car_ride_ui.favourites.manage.isDeleteModel
import com.ralrivio.ngp.car_ride_ui.favourites.manage.isEmptySavedPlace
import com.fullstory.compose.fsUnmask
import timber.log.Timber

@Composable
fun ManageFavouritesScreenContent(
    viewModel: ManageFavouritesViewModel,
    onAddEditFavourite: (String?, String?) -> Unit,
    onAddEditJourney: (Journey?) -> Unit,
    onClickToSavedPlace:(String?, String?) -> Unit,
) {
    // No initial value is passed, so viewState must already hold a current value. The screen
    // recomposes whenever it emits.
    val state by viewModel.viewState.collectAsState()
    // Runs on every composition of this function, so the log repeats with each state change.
    Timber.d("ViewStateNGP :: $state")

    Box(
        modifier = Modifier
            .fsUnmask()
            .fillMaxSize()
    ) {
        // The column fills the box and draws the screen background behind the toolbar, the tabs
        // and the tab content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CdgZigColor.color24)
        ) {
            // Toolbar
            Toolbar(
                isManageFavourites = viewModel.isJourneyEnabled,
                mode = state.mode,
                onModeChange = viewModel::onChangeMode,
                isFavoritesEmpty = if (state.selectedTab == FavouriteType.SAVED_PLACES) {
                    // The emptiness flag follows the visible tab. Saved places are checked with
                    // isEmptySavedPlace, not a plain isEmpty, while journeys use the list's own
                    // size.
                    state.favouritePlaces.isEmptySavedPlace()
                } else {
                    state.journeyList.isEmpty()
                },
            )
            // Tab changes only go to the view model. The content below switches once the new
            // selectedTab arrives in state.
            ManageFavouritesTabBar(
                currentTab = state.selectedTab,
                onTabSelected = { favType ->
                    viewModel.onTabSelected(tab = favType)
                },
            )
            when (state.selectedTab) {
                FavouriteType.SAVED_PLACES -> {
                    SavedPlacesContent(
                        modifier = Modifier,
                        items = state.favouritePlacesUiState,
                        mode = state.mode,
                        onClickItem = { name, id ->
                            onClickToSavedPlace(name, id)
                        },
                        onClickTrailingIcon = { edit, favouriteId ->
                            // Entries with reserved ids are never removed in delete mode
                            if (state.mode.isDeleteModel() && favouriteId !in listOf(
                                    "-1",
                                    "-2",
                                    "-3"
                                )
                            ) {
                                // If getPlace finds no place for the id, null is passed. That is
                                // the same value the dialog uses to clear a pending removal, so no
                                // dialog appears.
                                viewModel.onRemoveFavoritePlace(
                                    viewModel.getPlace(
                                        favouriteId
                                    )?.asDestinationAddress()
                                )
                            } else {
                                // Reached outside delete mode, and also in delete mode for the
                                // reserved ids. Either way the tap opens add/edit with the item's
                                // values.
                                onAddEditFavourite(edit, favouriteId)
                            }
                        }
                    )
                    // The confirmation dialog shows only while a removal is pending. Confirm
                    // unfavourites the place; either button first dismisses, which clears it by
                    // passing null.
                    state.placeRemoved?.let { place ->
                        ConfirmRemoveFavouriteDialog(
                            onActionButtonClicked = {
                                viewModel.unFavouriteAddress(
                                    place
                                )
                            },
                            onCancelClicked = { viewModel.onRemoveFavoritePlace(null) },
                            onDismiss = { viewModel.onRemoveFavoritePlace(null) },
                        )
                    }
                }

                FavouriteType.JOURNEY -> {
                    // Tapping an item always opens the editor, while the right icon depends on
                    // mode. Adding passes null, which is the caller's signal for a new journey.
                    JourneyContent(
                        mode = state.mode,
                        onClickToJourneyItem = { journey ->
                            onAddEditJourney(journey)
                        },
                        onClickRightIcon = { journey ->
                            if (state.mode.isDeleteModel()) {
                                // Only records a removal request. The journey is removed once the
                                // dialog below is confirmed.
                                viewModel.onRequestRemoveJourney(journey)
                            } else {
                                onAddEditJourney(journey)
                            }
                        },
                        onClickAddJourney = {
                            onAddEditJourney(null)
                        },
                        journeysList = state.journeyList,
                        maximumJourneys = state.maxJourneysCount,

                        )
                    // Unlike the place dialog, this one has its own title and message and passes
                    // no onDismiss, so dismissing outside the buttons falls to the dialog's
                    // default handling. Cancel clears the request through onResetRemoveJourney.
                    state.journeyRemoved?.let { journey ->
                        ConfirmRemoveFavouriteDialog(
                            title = stringResource(R.string.journey_remove_title),
                            message = stringResource(R.string.journey_remove_message),
                            onActionButtonClicked = { viewModel.onRemoveJourney(journey) },
                            onCancelClicked = { viewModel.onResetRemoveJourney() },
                        )
                    }
                }
            }

        }
    }
}
