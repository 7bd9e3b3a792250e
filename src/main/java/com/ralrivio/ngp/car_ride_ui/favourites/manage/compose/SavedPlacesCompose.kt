/*
 * Draws the saved places screen from a ManageFavouritesViewModel. On first composition it asks the
 * view model to fetch favourites, then collects viewState and draws a header toolbar above the
 * list of saved places. Tapping an item goes straight to the caller's callback. Tapping an item's
 * trailing icon either asks the view model to remove the place or hands off to the add/edit
 * callback. While viewState.placeRemoved is non-null a confirm dialog sits over the list:
 * confirming unfavourites that address and cancelling passes null to onRemoveFavoritePlace.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.ngp.car_ride_data.domain.asDestinationAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ConfirmRemoveFavouriteDialog
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.manage.SavedPlaceMode
import com.ralrivio.ngp.car_ride_ui.favourites.manage.SavedPlacesContent
import com.ralrivio.ngp.car_ride_ui.favourites.manage.SwapTwoIconButton
import com.ralrivio.ngp.car_ride_ui.favourites.manage.isDeleteModel
import com.ralrivio.ngp.car_ride_ui.favourites.manage.isEmptySavedPlace
import com.fullstory.compose.fsUnmask
import timber.log.Timber

@Composable
fun SavedPlaceScreenContent(
    viewModel: ManageFavouritesViewModel,
    onAddEditFavourite: (type: String?, index: String) -> Unit,
    onClickToSavedPlace: (address: String?, isEditLabel: String) -> Unit
) {
    // Keyed on Unit, so the fetch runs once when this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchFavoritePlaces()
    }
    // collectAsState recomposes this function on each new viewState, so the debug log below also
    // runs on every recomposition.
    val viewState by viewModel.viewState.collectAsState()
    Timber.d("ViewStateNGP :: $viewState")
    Box(
        modifier = Modifier
            .fsUnmask()
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CdgZigColor.color24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Toolbar(
                mode = viewState.mode,
                onModeChange = viewModel::onChangeMode,
                isFavoritesEmpty = viewState.favouritePlaces.isEmptySavedPlace()
            )
            // The trailing icon starts a removal only in delete mode and only for ids other than
            // "-1", "-2" and "-3". In that case the place is looked up by id and converted; if
            // getPlace returns null, null is passed. Every other case calls onAddEditFavourite,
            // e.g. id "-2" in delete mode still calls onAddEditFavourite(type, "-2").
            SavedPlacesContent(
                modifier = Modifier,
                items = viewState.favouritePlacesUiState,
                mode = viewState.mode,
                onClickItem = { address, id ->
                    onClickToSavedPlace.invoke(address, id)
                },
                onClickTrailingIcon = { type, id ->
                    // normal mode and un-favourite mode
                    if (viewState.mode.isDeleteModel() && id !in listOf("-1", "-2", "-3"))
                        viewModel.onRemoveFavoritePlace(
                            place = viewModel.getPlace(id)?.asDestinationAddress(),
                        )
                    else
                        onAddEditFavourite.invoke(type, id)
                },
            )
        }
        // Copying the field into a local val lets Kotlin smart-cast it to non-null, and the
        // confirm lambda captures this exact value.
        val placeRemoved = viewState.placeRemoved
        if (placeRemoved != null) {
            ConfirmRemoveFavouriteDialog(
                onActionButtonClicked = {
                    viewModel.unFavouriteAddress(placeRemoved)
                },
                onCancelClicked = {
                    viewModel.onRemoveFavoritePlace(null)
                }
            )
        }
    }
}

/**
 * The title and test id choose between the manage favourites and saved places strings by
 * isManageFavourites. SavedPlaceScreenContent leaves it at false, so it gets the saved places
 * strings. With the default isFavoritesEmpty of true the mode toggle is hidden.
 */
@Composable
fun Toolbar(
    isManageFavourites: Boolean = false,
    mode: SavedPlaceMode,
    onModeChange: () -> Unit,
    isFavoritesEmpty: Boolean = true,
) {
    // The dispatcher owner may be missing from the composition, so the dispatcher is nullable and
    // the back click then does nothing.
    val backPressDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    CdgZigSubpagesHeader(
        modifier = Modifier.fillMaxWidth(),
        title = if (isManageFavourites)
            stringResource(id = R.string.manage_favourites_title)
        else stringResource(id = R.string.saved_places_title),
        onBackClick = { backPressDispatcher?.onBackPressed() },
        showBackButton = true,
        actions = {
            if (!isFavoritesEmpty) {
                // The Delete label is tied to NORMAL mode and the Done label to DELETE mode. Both
                // read the same mode, so at most one state is true. The click passes no argument,
                // so the view model decides which mode comes next.
                SwapTwoIconButton(
                    onClick = onModeChange,
                    firstIconState = mode == SavedPlaceMode.NORMAL,
                    secondIconState = mode == SavedPlaceMode.DELETE,
                    firstIconButton = {
                        Text(
                            text = stringResource(id = R.string.btn_delete),
                            fontSize = 18.sp,
                            color = CdgZigColorTokens.contentPrimary,
                            textAlign = TextAlign.Center
                        )
                    },
                    secondIconButton = {
                        Text(
                            text = stringResource(id = R.string.btn_done),
                            fontSize = 18.sp,
                            color = CdgZigColorTokens.contentPrimary,
                            textAlign = TextAlign.Center
                        )
                    },
                )
            } else {
                // With no favourites, an IconButton with an empty click handler wrapping a 36dp
                // spacer fills the action slot instead of the toggle. The user then has no way to
                // enter delete mode.
                IconButton(onClick = {}) {
                    Spacer(modifier = Modifier.width(36.dp))
                }
            }
        },
        titleTestId = if (isManageFavourites)
            stringResource(R.string.test_id_lbl_manage_favourites_title)
        else stringResource(R.string.test_id_lbl_saved_places_title)
    )
}
