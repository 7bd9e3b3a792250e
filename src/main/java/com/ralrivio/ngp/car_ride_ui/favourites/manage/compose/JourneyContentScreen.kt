/*
 * Builds the manage-journeys screen as one lazy column that shows a banner, then every saved
 * journey as a row, then a footer. The footer is either an entry for adding a journey or a notice
 * that the limit is reached. JourneyContent holds no state: the list, the limit, the mode and all
 * click handlers come from the caller. The private slot turns each Journey into a row and hands
 * the tapped Journey back through the caller's callbacks. The two previews pass the same three
 * dummy journeys with limits of 10 and 3, so each footer branch can be seen.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.AddNewFavouriteItem
import com.ralrivio.accompanist.designsystem.component.JourneyMaxCountBanner
import com.ralrivio.accompanist.designsystem.component.manageJourneyItemCompose
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_data.domain.Journey
import com.ralrivio.ngp.car_ride_data.domain.dummyJourneyData
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.manage.SavedPlaceMode

/**
 * Emits one row per journey, in list order, and wraps each click so the callback gets the Journey
 * it belongs to.
 */
@Composable
private fun GetJourneyItemSlot(
    mode: SavedPlaceMode,
    journeysList: List<Journey>,
    onClickToJourneyItem: (item: Journey) -> Unit,
    onClickRightIcon: (item: Journey) -> Unit,
) {
    // The mode's enum name is passed as the row tag. A null pickup or dropoff address becomes an
    // empty string. The location name is taken from the first child point, or is null when there
    // are none.
    journeysList.forEach { item ->
        manageJourneyItemCompose(
            tag = mode.name,
            journeyIcon = R.drawable.cdg_ic_journey,
            dispName = item.dispName,
            origin = item.pickup.address ?: "",
            originLocationName = item.pickup.childPoints.firstOrNull()?.name,
            destination = item.dropoff.address ?: "",
            destinationLocationName = item.dropoff.childPoints.firstOrNull()?.name,
            onClickToJourneyItem = {
                onClickToJourneyItem(item)
            },
            onClickRightIcon = {
                onClickRightIcon(item)
            },
        )
    }

}

@Composable
fun JourneyContent(
    mode: SavedPlaceMode,
    onClickToJourneyItem: (item: Journey) -> Unit,
    onClickRightIcon: (item: Journey) -> Unit,
    onClickAddJourney: () -> Unit,
    journeysList: List<Journey>,
    maximumJourneys: Int,
) {
    // There are always three items in fixed order: banner, journey rows, footer. Footer content
    // depends only on the list size compared with the limit.
    LazyColumn {

        item {
            JourneyBanner()
        }

        item {
            // All journey rows sit inside this single lazy item, so the whole list is composed
            // together rather than row by row.
            GetJourneyItemSlot(mode, journeysList, onClickToJourneyItem, onClickRightIcon)
        }

        item {
            // Below the limit an "add journey" entry is shown, otherwise the limit message
            if (journeysList.size < maximumJourneys) {
                AddNewFavouriteItem(
                    modifier = Modifier.padding(
                        horizontal = CdgZigThemeTokens.spacing.contentPadding, vertical = CdgZigThemeTokens.spacing.verticalPadding
                    ),
                    icon = R.drawable.ic_cdg_add_favorite,
                    title = stringResource(id = R.string.add_new_journey_title),
                    subtitle = stringResource(id = R.string.add_new_journey_sub_title),
                    endIcon = R.drawable.ic_add_new_place_16,
                    subtitleColor = CdgZigColor.color10,
                    onClick = onClickAddJourney
                )
            } else {
                // This branch is reached when the size equals or exceeds the limit. For example, 3
                // journeys with a limit of 3 fails 3 < 3 and lands here. A limit of zero or below
                // always lands here, even with an empty list.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(CdgZigThemeTokens.spacing.sectionSpacing))
                    // A half-dp rectangular border spans the full width and frames the centred
                    // limit banner.
                    Box(
                        Modifier
                            .wrapContentSize()
                            .fillMaxWidth()
                            .border(.5.dp, CdgZigColor.color13, RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The limit value is passed as the format argument, so the message shows
                        // the same number that the comparison above used.
                        JourneyMaxCountBanner(
                            modifier = Modifier
                                .background(CdgZigColor.color17)
                                .padding(CdgZigThemeTokens.spacing.contentPadding),
                            message = stringResource(id = R.string.max_journey_message, maximumJourneys)
                        )
                    }
                }
            }
        }
    }
}


@Preview
@Composable
fun PreviewJourneyContent() {
    val journeysList = listOf<Journey>(
        dummyJourneyData(1),
        dummyJourneyData(2),
        dummyJourneyData(3),
    )
    // Three journeys against a limit of 10 pass 3 < 10, so this preview shows the add entry.
    JourneyContent(
        mode = SavedPlaceMode.NORMAL,
        onClickToJourneyItem = {

        },
        onClickRightIcon = {

        },
        onClickAddJourney = {

        },
        journeysList = journeysList,
        10
    )
}

@Preview
@Composable
fun PreviewJourneyContent2() {
    val journeysList = listOf<Journey>(
        dummyJourneyData(1),
        dummyJourneyData(2),
        dummyJourneyData(3),
    )
    // Three journeys against a limit of 3 fail the check, so this preview shows the bordered limit
    // banner instead.
    JourneyContent(
        mode = SavedPlaceMode.NORMAL,
        onClickToJourneyItem = {

        },
        onClickRightIcon = {

        },
        onClickAddJourney = {

        },
        journeysList = journeysList,
        3
    )
}
