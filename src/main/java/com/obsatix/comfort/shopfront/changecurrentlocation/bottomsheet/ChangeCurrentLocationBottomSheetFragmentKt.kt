/*
 * Renders the content of a location-picker bottom sheet as a white column with rounded top
 * corners: a drag handle, a title, a row for the current location, the saved-locations list and a
 * search button. The current-location state is reduced to one AddressDomain before layout, and
 * that value feeds both the row's text and its click. Selections leave through onSelectLocation,
 * whose Boolean is true for the current-location row and false for a saved place mapped through
 * AddressMapper. The search button only forwards to onClickSearchLocation, and its bottom gap
 * depends on context.hasNavigationBar().
 */
package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.changecurrentlocation.compose.CdgZigSavedPlaceItem
import com.obsatix.comfort.shopfront.changecurrentlocation.compose.ListSavedLocation
import com.ralrivio.accompanist.designsystem.component.outlineButton as ButtonSmallOutlineGrey600Icon
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.model.taxi.AddressDomain

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.CurrentAddressUiState as CurrentLocationState
import com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet.FavouriteLocationsUiState as SavedLocationsState

/**
 * Callers own all navigation and state changes; onSavedLocationsClick is passed unchanged to
 * ListSavedLocation as its view-all handler, including when left at its null default.
 */
@Composable
fun ChangeCurrentLocationBottomSheetContent(
    modifier: Modifier = Modifier,
    currentLocationState: CurrentLocationState,
    savedLocationsState: SavedLocationsState,
    onClickSearchLocation: () -> Unit,
    onSelectLocation: (AddressDomain, Boolean) -> Unit,
    onSavedLocationsClick: (() -> Unit)? = null,
) {
    // The context is read only by the navigation-bar check that sets the search button's bottom
    // padding.
    val context = LocalContext.current

    // Only a resolved location carries an address; every other state falls back to an empty one
    val addressDomain = when (currentLocationState) {
        is CurrentLocationState.Error -> AddressDomain()
        // Loading and Idle are matched by equality and Error and Success by type; because this
        // when is a value with no else branch, any new state variant must be handled here before
        // the code compiles.
        CurrentLocationState.Loading -> AddressDomain()
        CurrentLocationState.Idle -> AddressDomain()
        is CurrentLocationState.Success -> currentLocationState.address
    }

    Column(
        modifier = modifier
            .background(
                color = AppColors.WHITE,
                shape = RoundedCornerShape(
                    topStart = CdgTheme.getCorner().lg,
                    topEnd = CdgTheme.getCorner().lg,
                )
            ),
    ) {
        BoundedHeader()

        Text(
            modifier = Modifier
                .testIdTag(
                    stringResource(R.string.test_id_lbl_your_location_title)
                )
                .padding(
                    horizontal = LocalSpacing.current.default,
                ),
            text = stringResource(R.string.shopfront_home_your_location_label),
            color = AppColors.TEXT_PRIMARY,
            style = AppTypography.SECTION_TITLE,
        )

        // This row is drawn in every state, so while loading or after an error a click still sends
        // the empty fallback address with true, and the caller must cope with that.
        CdgZigSavedPlaceItem(
            modifier = Modifier.fillMaxWidth(),
            itemData = addressDomain.currentLocationToSavedLocationUiData(),
            leadingIcon = {
                Icon(
                    painter = painterResource(R.drawable.cdg_ic_current_location_filled_small),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    tint = AppColors.ICON_PRIMARY,
                )
            },
            onClick = {
                onSelectLocation(addressDomain, true)
            }
        )

        // Each saved item is converted to an AddressDomain only at click time, so the list itself
        // keeps its own item type and the caller always receives the same address type as the
        // current-location row.
        ListSavedLocation(
            savedLocationsState = savedLocationsState,
            onSavedLocationClick = {
                onSelectLocation(
                    AddressMapper.mapAddressDomain(it),
                    false
                )
            },
            onViewAllClick = onSavedLocationsClick
        )

        // The modifier order matters: padding is applied before the test tag, so the tagged node
        // covers only the button, not its surrounding gap.
        ButtonSmallOutlineGrey600Icon(
            onClick = { onClickSearchLocation() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalSpacing.current.default,
                    start = LocalSpacing.current.default,
                    end = LocalSpacing.current.default,
                    bottom =
                        if (context.hasNavigationBar()) {
                            // With a navigation bar present, the ordinary spacing token is enough
                            // below the button.
                            LocalSpacing.current.default
                        } else {
                            // Without one, a fixed 60 dp gap is used instead, independent of the
                            // theme's spacing.
                            60.dp
                        }
                )
                .testIdTag(
                    stringResource(R.string.test_id_btn_search_location)
                ),
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(text = stringResource(R.string.shopfront_home_search_location_label))
            },
        )
    }
}

/**
 * Draws the sheet's drag handle, a 40 by 4 dp bar centred in a full-width strip.
 */
@Composable
private fun BoundedHeader() {
    // Height is set before padding, so the lg spacing insets within the fixed 16 dp instead of
    // making the strip taller.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .padding(
                CdgTheme.getSpacing().lg,
            )
    ) {
        // RoundedCornerShape(50) means 50 percent of the bar's size, so the 4 dp tall bar gets
        // fully rounded ends.
        Box(
            modifier = Modifier
                .height(4.dp)
                .width(40.dp)
                .background(
                    color = AppColors.DIVIDER,
                    shape = RoundedCornerShape(50)
                )
                .align(alignment = Alignment.Center)
        )
    }
}

/**
 * Must be composable because stringResource needs composition; it puts the localized label in the
 * title and the raw address text in the description, so an empty fallback address shows the label
 * above a blank line.
 */
@Composable
private fun AddressDomain.currentLocationToSavedLocationUiData(): SavedLocationUiData {
    return SavedLocationUiData(
        id = "",
        title = stringResource(R.string.shopfront_home_current_location_label),
        description = this.addressString,
        // AddressDomain carries no booking channel.
        channel = null,
        isFixPrice = false
    )
}
