/*
 * Renders an address card: a tappable header with the name, the address and an optional save-state
 * icon, followed by a list of child points that can be cut short behind a show-more link.
 * CdgZigAddressItem picks which child points to pass and hands the hidden count and link flag to
 * LocationItems, while AddressName draws the header. The expanded flag is remembered in
 * CdgZigAddressItem. The show-more callback sets it to true, after which every child point is
 * listed and the link disappears. No code here sets it back to false. A null onClick or
 * onLocationClick disables the matching row click.
 */
package com.ralrivio.accompanist.designsystem.component.list

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import androidx.compose.foundation.interaction.MutableInteractionSource

import unnamed.AddressUiItemData
import unnamed.ChildPoint

/**
 * CdgZigAddressItem is a composable that displays a list of locations with optional expand functionality.
 *
 * @param modifier Modifier for the component
 * @param addressUiItemData AddressUiItemData containing data to display
 * @param maxItems Number of items to display before showing "show more" (default is 3)
 */

@Composable
fun CdgZigAddressItem(
    modifier: Modifier = Modifier,
    addressUiItemData: AddressUiItemData,
    showAll: Boolean = true,
    maxItems: Int = 3,
    onIconClick: ((AddressUiItemData) -> Unit)? = null,
    onLocationClick: ((ChildPoint) -> Unit)? = null,
    onClick: ((AddressUiItemData) -> Unit)? = null,
) {
    Column(modifier = modifier) {
        // The header is drawn even when there are no child points, so an item with only a name and
        // address still renders.
        AddressName(addressUiItemData, onClick, onIconClick)

        if (addressUiItemData.childPoints.isNotEmpty()) {
            // This remember has no key and sits inside the non-empty branch. The flag is dropped
            // if childPoints becomes empty, but it is kept if a different item takes this same
            // composition slot.
            var expanded by remember { mutableStateOf(false) }

            if (showAll) {
                // When showAll is true, every child point is listed with no truncation and no
                // show-more link, and maxItems is ignored.
                LocationItems(addressUiItemData.childPoints, 0, false, null, onLocationClick)
            } else {
                // If expanded, show all items
                val displayItems =
                    if (expanded) {
                        addressUiItemData.childPoints
                    } else {
                        // If maxItems is not positive, show all items, otherwise use maxItems
                        val itemsToShow = if (maxItems <= 0) addressUiItemData.childPoints.size else maxItems
                        // With 5 child points and maxItems 3, take(3) keeps the first three. With
                        // 3 or fewer, the whole list is passed unchanged.
                        if (addressUiItemData.childPoints.size > itemsToShow) {
                            addressUiItemData.childPoints.take(itemsToShow)
                        } else {
                            addressUiItemData.childPoints
                        }
                    }

                // Continuing the 5-of-3 example, showMoreButton is true and remainingCount is 2.
                // When nothing was cut, remainingCount is 0 and the link is hidden.
                val showMoreButton = !expanded && addressUiItemData.childPoints.size > displayItems.size
                val remainingCount = addressUiItemData.childPoints.size - displayItems.size

                // Setting expanded to true recomposes this function, so displayItems becomes the
                // full list on the next pass.
                LocationItems(displayItems, remainingCount, showMoreButton, { expanded = true }, onLocationClick)
            }
        }
    }
}

/**
 * Address header with name, address and an optional icon.
 */
@Composable
private fun AddressName(
    item: AddressUiItemData,
    onClick: ((AddressUiItemData) -> Unit)? = null,
    onIconClick: ((AddressUiItemData) -> Unit)? = null,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The header row uses its own remembered source, while the source parameter is applied only to
    // the icon box. The two ripples therefore track presses separately.
    val interactionSource = remember { MutableInteractionSource() }

    // When onClick is null, clickable is disabled, so the row shows no ripple and ignores taps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = CdgZigColor.color02),
                    enabled = onClick != null,
                    onClick = { onClick?.invoke(item) },
                ),
    ) {
        // weight(1f) lets the text column take all width left over by the icon, which keeps the
        // icon at the end edge. The later end padding adds a 4dp gap inside that share.
        Column(
            modifier =
                Modifier
                    .padding(
                        start = LocalSpacing.current.large,
                        top = LocalSpacing.current.extraLarge,
                        bottom = LocalSpacing.current.extraLarge,
                    ).weight(1f)
                    .padding(end = 4.dp),
        ) {
            // Blank strings are skipped. If both the name and the address are blank, only the
            // padding remains.
            if (item.name.isNotBlank()) {
                Text(
                    text = item.name,
                    modifier = Modifier.testIdTag(stringResource(R.string.address_name_tag)),
                    color = Color(0xFF080C4E),
                    style = CdgZigTextStyle.titleSmall,
                )
            }
            if (item.address.isNotBlank()) {
                Text(
                    text = item.address,
                    modifier = Modifier.testIdTag(stringResource(R.string.address_tag)),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.bodyMedium,
                )
            }
        }

        // The icon appears for saved items even without onIconClick. Its box is always enabled, so
        // it ripples on tap, but it only calls back when onIconClick is set.
        if (item.isSaved || onIconClick != null) {
            // Circle icon frame 40x40
            Box(
                modifier =
                    Modifier
                        .padding(end = LocalSpacing.current.small)
                        .size(40.dp)
                        .clip(CircleShape)
                        .testIdTag(stringResource(R.string.address_icon_tag))
                        .clickable(
                            interactionSource = source,
                            indication = ripple(bounded = false, radius = 20.dp),
                            enabled = true,
                            role = Role.Button,
                            onClick = { onIconClick?.invoke(item) },
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // Saved items show a black ic_saved icon. Given the outer condition, the unsaved
                // branch is reached only when onIconClick is non-null.
                if (item.isSaved) {
                    Icon(
                        painter = painterResource(R.drawable.ic_saved),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Black,
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_unsaved),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = CdgZigColor.color14,
                    )
                }
            }
        }
    }
}

/**
 * LocationItems - displays list of location items and show more button
 *
 * @param list List of location items to display
 * @param hiddenCount Count of remaining items
 * @param hasMore Boolean indicating whether to show the show more button
 * @param onShowMore Callback when the user clicks show more
 * @param onItemClick Callback when a location item is clicked
 */
@Composable
private fun LocationItems(
    list: List<ChildPoint>,
    hiddenCount: Int = 0,
    hasMore: Boolean = false,
    onShowMore: (() -> Unit)? = null,
    onItemClick: ((ChildPoint) -> Unit)? = null,
) {
    // The bottom padding applies even when showAll lists every item and there is no link.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = LocalSpacing.current.extraLarge),
    ) {
        // Display each location item as a row, clickable when onItemClick is set
        list.forEachIndexed { index, item ->
            val interactionSource = remember { MutableInteractionSource() }

            // Each row is at least 40dp tall. Padding comes after clickable, so the ripple spans
            // the full row width, including the side padding.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 40.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = CdgZigColor.color02),
                            enabled = onItemClick != null,
                            onClick = { onItemClick?.invoke(item) },
                        ).padding(start = LocalSpacing.current.large, end = LocalSpacing.current.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 24dp filled circle frames a 16dp icon centred inside it.
                Box(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .background(
                                CdgZigColor.color03,
                                shape = CircleShape,
                            ),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_child_point),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).align(Alignment.Center),
                        tint = CdgZigColor.color02,
                    )
                }

                // The test tag is 1-based and counts the list as passed in, so the first visible
                // child point is tagged lblChildPoint1.
                Text(
                    text = item.name,
                    modifier =
                        Modifier
                            .padding(start = LocalSpacing.current.extraLarge)
                            .testIdTag("lblChildPoint${index + 1}"),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.bodyMedium,
                )
            }
        }

        // Show more button
        if (hasMore) {
            // hiddenCount fills the show_more_count format string, for example 2 in the 5-of-3
            // case. Unlike the rows, this clickable is always enabled.
            Text(
                text = stringResource(R.string.show_more_count, hiddenCount),
                modifier =
                    Modifier
                        .padding(start = LocalSpacing.current.large)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = CdgZigColor.color02),
                        ) {
                            // The call goes through a safe call, so a null onShowMore makes the
                            // tap do nothing.
                            onShowMore?.invoke()
                        },
                color = CdgZigColor.color02,
                style = CdgZigTextStyle.labelMediumBold,
            )
        }
    }
}
