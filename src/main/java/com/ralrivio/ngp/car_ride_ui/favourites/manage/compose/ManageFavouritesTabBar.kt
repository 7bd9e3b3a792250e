/*
 * Shows a padded two-tab bar for choosing between two FavouriteType values, with each tab labelled
 * by that type's tabName. The selected index is kept in local state and is also reported to the
 * caller through onTabSelected. The preview renders the bar with SAVED_PLACES selected.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.ralrivio.accompanist.designsystem.component.CdgZigTabV3TileData
import com.ralrivio.accompanist.designsystem.component.CdgZigTabRowV4 as cdgZigTabRowV4
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.LocalSpacing as localSpacing
import com.ralrivio.ngp.car_ride_ui.favourites.manage.FavouriteType

@Composable
fun ManageFavouritesTabBar(currentTab:FavouriteType, onTabSelected: (FavouriteType) -> Unit) {
    // Seeded from currentTab only on first composition, because remember has no key; after that,
    // only the tab clicks change it. Any type other than SAVED_PLACES maps to index 1.
    var tabState by remember { mutableIntStateOf(if(currentTab == FavouriteType.SAVED_PLACES)0 else 1) }
    Box(modifier = Modifier.padding(start= MaterialTheme.spacing.small,top = MaterialTheme.spacing.small,end= MaterialTheme.spacing.small,bottom = MaterialTheme.spacing.medium)) {
        // Each onClick sets the local index before calling onTabSelected, so the highlight moves
        // even if the caller never passes back a new currentTab.
        val tabTile1 = CdgZigTabV3TileData(
            onClick = {
                tabState = 0
                onTabSelected(FavouriteType.SAVED_PLACES)
            } ,
            enabled = true,
            text = FavouriteType.SAVED_PLACES.tabName
        )
        val tabTile2 = CdgZigTabV3TileData(
            onClick = {
                tabState = 1
                onTabSelected(FavouriteType.JOURNEY)
            } ,
            enabled = true,
            text = FavouriteType.JOURNEY.tabName
        )

        // selectedTabIndex indexes tabV3TileList, so 0 selects tabTile1 and 1 selects tabTile2;
        // the list order must match the indices set in the onClick lambdas.
        cdgZigTabRowV4(
            modifier =  Modifier.size(localSpacing.current.fourZeroDp),
            tabV3TileList = listOf(tabTile1,tabTile2),
            selectedTabIndex = tabState
        )
    }


}

@PreviewLightDark
@Preview(device = "spec:id=reference_phone,shape=Normal,width=411,height=1500,unit=dp,dpi=420")
@Composable
fun PreviewManageFavouritesTabBar() {
    // The no-op callback still lets taps move the highlight in an interactive preview, since the
    // selection is held in local state.
    ManageFavouritesTabBar(
        FavouriteType.SAVED_PLACES,{}

    )

}
