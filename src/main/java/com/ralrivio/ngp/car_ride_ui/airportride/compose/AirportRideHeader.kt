/*
 * Composables for an airport ride screen. There is a two-tab bar for rides to or from the airport,
 * and a clickable row that shows the advance booking time. The third piece is a list of suggested
 * addresses, each with nested pickup points. The tab bar and the address list keep their own UI
 * state (selected tab, expanded flags), and every selection is reported upward through callback
 * lambdas. AirportRideSuggestLocations places AirportRideChildExpandCollapseItem under a truncated
 * child list and flips its per-address expand flag when that item is clicked.
 */
package com.ralrivio.ngp.car_ride_ui.airportride.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.AirportAddressChildItem
import com.ralrivio.accompanist.designsystem.component.AirportAddressParentItem
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV3TileData
import com.ralrivio.accompanist.designsystem.component.CdgZigTabRowV4
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.CdgTextGrey as cdgTextColorGray
import com.ralrivio.core.compose.theme.LocalSpacing as localSpacing
import com.ralrivio.core.ngp.model.LocationState
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.util.AirportRideTabs

/**
 * Tab bar whose tile positions map to indices: 0 is TO_AIRPORT and 1 is FROM_AIRPORT. Each click
 * first updates the local highlight and then reports the tab to the caller.
 */
@Composable
fun AirportRideTabBar(isFromAirport: Boolean = false, onTabSelected: (AirportRideTabs) -> Unit) {
    // isFromAirport only sets the starting index. remember has no key, so a later change to
    // isFromAirport leaves the current selection as it is.
    var selectedTabIndex by remember { mutableIntStateOf(if (isFromAirport) 1 else 0) }
    // List order must match the indices written in the click handlers, because CdgZigTabRowV4
    // highlights the tile at selectedTabIndex by position.
    val tabs = listOf(
        CdgZigTabV3TileData(
            onClick = {
                selectedTabIndex = 0
                onTabSelected(AirportRideTabs.TO_AIRPORT)
            },
            true,
            text = AirportRideTabs.TO_AIRPORT.tabName
        ),
        CdgZigTabV3TileData(
            onClick = {
                selectedTabIndex = 1
                onTabSelected(AirportRideTabs.FROM_AIRPORT)

            },
            true,
            text = AirportRideTabs.FROM_AIRPORT.tabName
        )
    )
    // The row height comes from the spacing values in localSpacing, not from the design-system
    // tokens used elsewhere in this file.
    CdgZigTabRowV4(
        modifier = Modifier.height(localSpacing.current.fourZeroDp),
        tabV3TileList = tabs,
        selectedTabIndex = selectedTabIndex
    )
}

/**
 * Shows a question label above a bordered, rounded row. A tap anywhere in the row calls onClick,
 * and opening any picker is left to the caller.
 */
@Composable
fun AirportRideSchedule(advanceBookingTime: String, onClick: () -> Unit) {
    Column {
        Text(
            text = stringResource(id = R.string.airport_ride_advance_booking_question),
            color = CdgZigColor.color16,
            style = CdgZigTextStyle.labelMedium
        )
        Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.sectionGap))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    CdgZigColor.color17,
                    RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius)
                )
                .border(
                    1.dp,
                    CdgZigColor.color13,
                    RoundedCornerShape(CdgZigThemeTokens.spacing.cornerRadius)
                )
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If advanceBookingTime has no characters, the row shows the
            // airport_ride_advance_booking_now string. Any other value is shown exactly as passed.
            val text = advanceBookingTime.ifEmpty {
                stringResource(id = R.string.airport_ride_advance_booking_now)
            }
            // weight(1f) gives the text all width left over after the icon and trailing spacer,
            // which keeps the icon at the right edge.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        horizontal = CdgZigThemeTokens.spacing.horizontalPadding,
                        vertical = CdgZigThemeTokens.spacing.verticalPadding
                    ),
                text = text,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium
            )
            // The 16dp calendar icon reuses the fallback booking string as its content
            // description, whatever text is shown.
            Image(
                modifier = Modifier
                    .height(16.dp)
                    .width(16.dp),
                painter = painterResource(id = R.drawable.ic_calendar_airport_ride),
                contentDescription = stringResource(id = R.string.airport_ride_advance_booking_now)
            )
            // Adds right-side padding so the icon keeps the same horizontal inset as the text on
            // the left.
            Spacer(modifier = Modifier.width(CdgZigThemeTokens.spacing.horizontalPadding))
        }
    }
}


/**
 * Stateless toggle row whose caller owns isExpanded. The title, its colour and the arrow icon all
 * switch together: red "close" with an up arrow when expanded, azure "view all" with a down arrow
 * when collapsed.
 */
@Composable
fun AirportRideChildExpandCollapseItem(
    isExpanded: Boolean,
    numberOfItems: Int,
    onClick: () -> Unit
) {
    val collapseText = stringResource(id = R.string.child_points_close)
    // numberOfItems is a format argument of the view-all string. The caller passes the total child
    // count (for example 7), not the number currently visible.
    val viewAllText =
        stringResource(id = R.string.child_points_view_all, numberOfItems)
    val title = if (isExpanded) collapseText else viewAllText
    val collapseTextColor = colorResource(R.color.red)
    val viewAllTextColor = colorResource(R.color.azure)
    val titleTextColor = if (isExpanded) collapseTextColor else viewAllTextColor
    val collapseIcon =
        painterResource(id = R.drawable.ic_arrow_up)
    val viewAllIcon =
        painterResource(id = R.drawable.ic_arrow_down)
    val icon = if (isExpanded) {
        collapseIcon
    } else {
        viewAllIcon
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The divider separates this toggle from the child rows above it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = CdgZigColor.color13,
            thickness = 1.dp
        )
        // clickable comes before padding, so the 16dp padding is part of the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp)
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = titleTextColor,
                style = CdgZigTextStyle.labelLarge
            )
            // The arrow is decorative, so it has a null content description.
            Image(
                modifier = Modifier
                    .padding(end = CdgZigThemeTokens.spacing.verticalPadding)
                    .align(Alignment.CenterVertically),
                painter = icon,
                contentDescription = null
            )
        }
    }
}

/**
 * Lists addresses with their child points. A positive maxPointNumber enables truncation with a
 * view-all toggle; the default -1 (or any value of 0 or less) always shows every child.
 */
@Composable
fun AirportRideSuggestLocations(
    value: List<NgpAddress>,
    maxPointNumber: Int = -1,
    onParentPointClick: (NgpAddress) -> Unit,
    onChildPointClick: (NgpAddress, Int) -> Unit
) {
    // The child container gets a distinct background only when truncation is enabled; otherwise it
    // blends with the list background.
    val backgroundChildColor =
        if (maxPointNumber > 0) {
            CdgZigColor.color24
        } else {
            CdgZigColor.color17
        }
    Column(
        modifier = Modifier
            .background(CdgZigColor.color17)
    ) {
        // The remember calls inside this loop have no key() wrapper, so each expand flag is tied
        // to the item's position in the loop rather than to the address itself.
        value.forEach { location ->
            // Always call StateOf first to make sure the number of items will reset
            var isExpand by remember { mutableStateOf(false) }
            // isExpand is the remember key, so this count is recreated on every toggle. For
            // example, with 7 children and maxPointNumber 3, collapsed shows 3 and expanded shows
            // 7.
            var numberOfItems by remember(isExpand) { mutableIntStateOf(if (isExpand) location.childPoints.size else maxPointNumber) }
            // Toggling is offered only when there are more children than the limit. With 3
            // children and a limit of 3 it is false, and all three are shown without a toggle.
            // This also keeps take() from ever receiving a non-positive count.
            val canViewBeToggle =
                if (maxPointNumber > 0) {
                    location.childPoints.size > maxPointNumber
                } else {
                    false
                }
            // Missing name or address become blank text. The last address gets no divider.
            // value.last() cannot fail here because the loop body only runs for a non-empty list.
            AirportAddressParentItem(
                title = location.name ?: "",
                subtitle = location.address ?: "",
                titleStyle = CdgZigTextStyle.titleSmall,
                titleColor = CdgZigColor.color31,
                subtitleStyle = CdgZigTextStyle.labelMedium,
                subtitleColor = CdgZigColor.color15,
                showDivider = location != value.last(),
                spacerSize = dimensionResource(id = R.dimen.dimen_40dp),
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = CdgZigThemeTokens.spacing.horizontalPadding)
                            .background(backgroundChildColor, RoundedCornerShape(localSpacing.current.oneTwoDp))
                    ) {
                        Column {
                            if (canViewBeToggle) {
                                // take() keeps the front of the list, so each index passed to
                                // onChildPointClick is also the child's index in
                                // location.childPoints.
                                location.childPoints.take(numberOfItems).forEachIndexed { index, item ->
                                    val description = when(item.locationState) {
                                        LocationState.RESTRCITED -> {
                                            stringResource(id = R.string.restricted)
                                        }

                                        LocationState.NOWAITINGZONE -> {
                                            stringResource(id = R.string.no_waiting_zone_ready_to_board)
                                        }

                                        else -> { null }
                                    }
                                    // The icon is chosen from the same state as the description
                                    // above. For states other than RESTRCITED and NOWAITINGZONE
                                    // both are null, so no subtext is shown.
                                    val descriptionIcon = when(item.locationState) {
                                        LocationState.RESTRCITED -> {
                                            painterResource(R.drawable.ic_cross)
                                        }

                                        LocationState.NOWAITINGZONE -> {
                                            painterResource(R.drawable.ic_warning_v2_orange)
                                        }

                                        else -> { null }
                                    }
                                    // In this branch every child shows a divider, because the
                                    // expand/collapse item always comes after the last one.
                                    AirportAddressChildItem(
                                        text = item.name,
                                        painter = painterResource(R.drawable.ic_taxi_location),
                                        iconSize = 24.dp,
                                        subText = description,
                                        subIcon = descriptionIcon,
                                        textStyle = CdgZigTextStyle.labelLarge,
                                        color = cdgTextColorGray,
                                        showDivider = true,
                                        onClick = {
                                            onChildPointClick(location, index)
                                        }
                                    )
                                }
                                // The total child count is passed so the view-all label states how
                                // many points exist.
                                AirportRideChildExpandCollapseItem(
                                    isExpanded = isExpand,
                                    numberOfItems = location.childPoints.size
                                ) {
                                    // Flipping the flag recomposes this entry and, through the
                                    // remember key, resets numberOfItems to the new visible count.
                                    isExpand = !isExpand
                                }
                            } else {
                                // Non-truncated branch: it shows all children without state
                                // descriptions and hides the divider only on the last child.
                                location.childPoints.forEachIndexed { index, item ->
                                    AirportAddressChildItem(
                                        text = item.name,
                                        painter = painterResource(R.drawable.ic_taxi_location),
                                        iconSize = 24.dp,
                                        textStyle = CdgZigTextStyle.labelLarge,
                                        color = cdgTextColorGray,
                                        showDivider = item != location.childPoints.last(),
                                        onClick = {
                                            onChildPointClick(location, index)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.verticalPadding))
                },
                onParentClick = {
                    onParentPointClick(location)
                }
            )
        }
        // Bottom spacing after the final address.
        Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.verticalPadding))
    }
}
