/*
 * Draws one activity entry for a list as a vertical stack of three rows: a date/time header with
 * an optional status control, an information row, and a price row. The information row shows the
 * item icon and then either a title (FOOD, DEAL) or a pick-up line followed by dotted drop-off
 * lines. The price row always pins the distance at the top end, and fills the rest either with a
 * people-count text that stops before the distance or with a chain of cost text, bullets and
 * day-cost icons. All data comes from one CdgZigActivityItemData passed down to the private row
 * composables, and most visible pieces carry a test tag taken from string resources or built from
 * the item type.
 */
package com.ralrivio.accompanist.designsystem.component.list

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.component.CdgZigControls
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import unnamed.CdgZigActivityItemData
import unnamed.CdgZigSpacingValues
import unnamed.f58
import unnamed.fy6
import unnamed.ud1

/**
 * Public entry point that stacks the rows top to bottom; showControls decides whether the status
 * control is drawn, and showDivider decides whether the trailing arrow is drawn in the information
 * row.
 */
@Composable
fun CdgZigActivityItem(
    modifier: Modifier = Modifier,
    item: CdgZigActivityItemData,
    showControls: Boolean = false,
    showDivider: Boolean = true
) {
    Column(modifier = modifier) {
        // The status is passed even when showControls is false; DateTimeRow reads it only when the
        // controls are shown.
        DateTimeRow(
            dateTimeText = item.dateTime,
            showControls = showControls,
            status = item.status
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.large))

        InformationRow(
            item = item,
            showDivider = showDivider
        )

        // Only these four transport types get an extra large gap before the price row, so FOOD,
        // DEAL and AIRPORT_TRANSFER items place the price row directly under the information row.
        if (item.type == CdgZigActivityItemType.CAR || item.type == CdgZigActivityItemType.BUS ||
            item.type == CdgZigActivityItemType.AIRPORT || item.type == CdgZigActivityItemType.ZIG_AROUND
        ) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.large))
        }

        // All cost fields are handed over, but PriceRow uses numberOfPeople or the three day costs
        // depending on the type, never both sets.
        PriceRow(
            type = item.type,
            previousDayCost = item.previousDayCost,
            currentDayCost = item.currentDayCost,
            cost = item.cost,
            numberOfPeople = item.numberOfPeople,
            distance = item.distance
        )
    }
}

/**
 * Header row: the date text takes all leftover width through weight(1f), which pushes the optional
 * status control to the end edge.
 */
@Composable
private fun DateTimeRow(
    modifier: Modifier = Modifier,
    dateTimeText: String,
    showControls: Boolean,
    status: CdgZigActivityItemStatus
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .testIdTag(stringResource(id = R.string.tag_date_time)),
            text = dateTimeText,
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.captionMedium
        )

        if (showControls) {
            // The enum ordinal of the status variant is passed as the image id, so reordering the
            // variant constants changes which image CdgZigControls receives.
            CdgZigControls(
                modifier = Modifier.testIdTag(stringResource(id = R.string.tag_status)),
                imageId = status.variant.ordinal,
                text = status.label
            )
        }
    }
}

/**
 * Draws one stop with an icon and a single ellipsized line; hasOnlyOne switches both the icon and
 * the test tag to their "last drop-off" variants.
 */
@Composable
fun DropOffRow(
    modifier: Modifier = Modifier,
    description: String?,
    hasOnlyOne: Boolean
) {
    // InformationRow passes true only for the final entry of the drop-off list, so with several
    // stops only the last one gets ic_drop_off_last.
    val dropOffImageId = if (hasOnlyOne) R.drawable.ic_drop_off_last else R.drawable.ic_drop_off
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testIdTag(
                if (hasOnlyOne) stringResource(id = R.string.tag_last_drop_off)
                else stringResource(id = R.string.tag_drop_off)
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = dropOffImageId),
            contentDescription = null,
            contentScale = ud1.a.e()
        )
        Spacer(modifier = Modifier.width(LocalSpacing.current.smallMedium))

        // A null description shows as an empty line, so the row keeps its icon and height even
        // without text.
        Text(
            text = description ?: "",
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Middle row: fixed 47dp item icon, a weighted centre block that fills the remaining width, and an
 * optional arrow at the end.
 */
@Composable
private fun InformationRow(
    item: CdgZigActivityItemData,
    showDivider: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A non-null iconRes on the item overrides the default icon of its type.
        Image(
            modifier = Modifier
                .size(47.dp)
                .testIdTag(item.imageTestTag()),
            painter = painterResource(id = item.iconRes ?: item.type.iconRes),
            contentDescription = null,
            contentScale = ud1.a.e()
        )
        Spacer(modifier = Modifier.width(LocalSpacing.current.small))

        if (item.type == CdgZigActivityItemType.FOOD || item.type == CdgZigActivityItemType.DEAL) {
            // The tag is built from the enum name: FOOD gives "food", then "Food", then
            // "lblFoodTitle"; DEAL gives "lblDealTitle".
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testIdTag("lbl${item.type.name.lowercase().replaceFirstChar { it.uppercase() }}Title"),
                text = item.title ?: "",
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.bodyMedium
            )
        } else {
            Column(
                modifier = Modifier.weight(1f)
            ) {

                PickUpRow(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.tag_pick_up)),
                    text = item.pickUp
                )

                // A null drop-off list draws no dots and no rows. Each stop is preceded by a 3dp
                // dot, so two drop-offs render as pick-up, dot, drop-off, dot, last drop-off.
                item.dropOffs?.forEachIndexed { index, it ->
                    // Small connector dot between the stops
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(3.dp)
                            .background(CdgZigColor.color13, fy6.g())
                    )
                    // Compares the index with the last index: for a list of size 3, only index 2
                    // yields true.
                    DropOffRow(
                        description = it,
                        hasOnlyOne = index == item.dropOffs.size - 1
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(LocalSpacing.current.smallMedium))

        // The flag draws a rotated arrow icon, not a line; size(24.dp) before padding(4.dp) leaves
        // 16dp for the icon itself.
        if (showDivider) {
            Icon(
                modifier = Modifier
                    .rotate(180f)
                    .size(24.dp)
                    .padding(4.dp)
                    .testIdTag(stringResource(id = R.string.tag_arrow)),
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                tint = CdgZigColor.color10
            )
        }
    }
}

/**
 * Pick-up line that mirrors DropOffRow's layout with a fixed pick-up icon; the caller supplies the
 * test tag through modifier.
 */
@Composable
fun PickUpRow(
    modifier: Modifier = Modifier,
    text: String?
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = R.drawable.ic_pick_up),
            contentDescription = null,
            contentScale = ud1.a.e()
        )
        Spacer(modifier = Modifier.width(LocalSpacing.current.smallMedium))

        Text(
            text = text ?: "",
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Price area built on one ConstraintLayout so the sub-content can be anchored against the distance
 * text created here.
 */
@Composable
private fun PriceRow(
    type: CdgZigActivityItemType,
    previousDayCost: String? = null,
    currentDayCost: String? = null,
    cost: String? = null,
    numberOfPeople: String? = null,
    distance: String
) {
    // Indents the whole price area 64dp from the start, past the 47dp item icon of the row above.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 64.dp),
    ) {
        val space = LocalSpacing.current
        val distanceTextRef = createRef()

        // The distance is pinned to the top end and is the anchor that the text-format sub-content
        // stops in front of.
        Text(
            modifier = Modifier
                .constrainAs(distanceTextRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .testIdTag(stringResource(id = R.string.tag_distance)),
            text = distance,
            maxLines = 1,
            color = CdgZigColor.color10,
            textAlign = f58.b.b(),
            style = CdgZigTextStyle.bodyMediumSemiBold
        )
        // AIRPORT and ZIG_AROUND get the cost chain; every other type shows the people count next
        // to the distance.
        if (type != CdgZigActivityItemType.AIRPORT && type != CdgZigActivityItemType.ZIG_AROUND) {
            // Passing this scope lets the helper create its reference inside this same layout, so
            // it can link to distanceTextRef.
            SubContentInTextFormat(
                scope = this,
                modifier = Modifier.testIdTag(stringResource(id = R.string.tag_number_of_people)),
                startAnchor = distanceTextRef,
                offset = space,
                subContentText = numberOfPeople,
            )
        } else {
            // An inline createRef() is enough here because no other element is constrained to this
            // block.
            SubContentInIconFormat(
                modifier = Modifier.constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
                previousDayCost = previousDayCost,
                currentDayCost = currentDayCost,
                cost = cost
            )
        }
    }
}

/**
 * A composable function that displays the subcontent in icon format within a ConstraintLayout.
 *
 * @param modifier Modifier for the layout.
 * @param previousDayCost The optional string to display as the previous day cost.
 * @param currentDayCost The optional string to display as the current day cost.
 * @param cost The optional string to display as the cost.
 */
@Composable
private fun SubContentInIconFormat(
    modifier: Modifier,
    previousDayCost: String? = null,
    currentDayCost: String? = null,
    cost: String? = null
) {
    // Density converts the measured pixel width into dp in the size callback below.
    val density = LocalDensity.current

    var rememberWidth by remember { mutableStateOf(0.dp) }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged {
                rememberWidth = density.run { it.width.toDp() }
            },
    ) {
        val space = LocalSpacing.current
        // Seven references make a left-to-right chain: cost, bullet, previous-day icon and text,
        // bullet, current-day icon and text, each placed 5dp after its neighbour.
        val (
            costText,
            costBullet,
            previousDayCostIcon,
            previousDayCostText,
            currentDayCostBullet,
            currentDayCostIcon,
            currentDayCostText
        ) = createRefs()

        // The cost text is always composed, as an empty string when cost is null, so the
        // previous-day icon always has an anchor to link to.
        Text(
            modifier = Modifier
                .constrainAs(costText) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            text = cost.truncated(),
            color = CdgZigColor.color10,
            textAlign = f58.b.f(),
            style = CdgZigTextStyle.captionMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The bullet after the cost exists only for a non-null cost; fillToConstraints sizes it
        // from its own constraints.
        if (cost != null) {
            Text(
                modifier = Modifier
                    .constrainAs(costBullet) {
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        start.linkTo(costText.end, margin = 5.dp)
                        bottom.linkTo(parent.bottom)
                    },
                text = "\u2022",
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.captionMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The icons link only to the top with a 2dp margin, so they sit just below the top edge
        // instead of being centred like the texts.
        Image(
            modifier = Modifier
                .constrainAs(previousDayCostIcon) {
                    top.linkTo(parent.top, margin = 2.dp)
                    // This branch must match the one above: costBullet is only placed when cost is
                    // non-null, so otherwise the icon falls back to the cost text's end.
                    if (cost != null) {
                        start.linkTo(costBullet.end, margin = 5.dp)
                    } else {
                        start.linkTo(costText.end, margin = 5.dp)
                    }
                }
                .size(10.dp)
                .testIdTag(stringResource(id = R.string.tag_previous_day_cost_icon)),
            painter = painterResource(id = R.drawable.ic_previous_day_cost),
            contentDescription = null,
            contentScale = ud1.a.e()
        )
        // The previous-day group is always drawn; a null previousDayCost leaves the icon followed
        // by empty text.
        Text(
            modifier = Modifier
                .constrainAs(previousDayCostText) {
                    top.linkTo(parent.top)
                    start.linkTo(previousDayCostIcon.end, margin = 5.dp)
                    bottom.linkTo(parent.bottom)
                }
                .testIdTag(stringResource(id = R.string.tag_previous_day_cost)),
            text = previousDayCost ?: "",
            color = CdgZigColor.color10,
            textAlign = f58.b.b(),
            style = CdgZigTextStyle.captionMedium,
            maxLines = 1
        )

        // The bullet, icon and text for the current day appear together or not at all, depending
        // only on currentDayCost.
        if (currentDayCost != null) {
            Text(
                modifier = Modifier
                    .constrainAs(currentDayCostBullet) {
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        start.linkTo(previousDayCostText.end, margin = 5.dp)
                        bottom.linkTo(parent.bottom)
                    },
                text = "\u2022",
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.captionMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Image(
                modifier = Modifier
                    .constrainAs(currentDayCostIcon) {
                        top.linkTo(parent.top, margin = 2.dp)
                        start.linkTo(currentDayCostBullet.end, margin = 5.dp)
                    }
                    .size(10.dp)
                    .testIdTag(stringResource(id = R.string.tag_current_day_cost_icon)),
                painter = painterResource(id = R.drawable.ic_current_day_cost),
                contentDescription = null,
                contentScale = ud1.a.e()
            )
            Text(
                modifier = Modifier
                    .constrainAs(currentDayCostText) {
                        top.linkTo(parent.top)
                        start.linkTo(currentDayCostIcon.end, margin = 5.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .testIdTag(stringResource(id = R.string.tag_current_day_cost)),
                text = currentDayCost ?: "",
                color = CdgZigColor.color10,
                textAlign = f58.b.b(),
                style = CdgZigTextStyle.captionMedium,
                maxLines = 1
            )
        }
    }
}

/**
 * Composable function that displays the subcontent in text format.
 *
 * @param scope the ConstraintLayoutScope used for constraints.
 * @param modifier Modifier for the text.
 * @param startAnchor the reference whose start the end of the text is linked to.
 * @param offset the spacing values that give the margin to [startAnchor].
 * @param subContentText the text to be displayed as subcontent.
 */
@Composable
private fun SubContentInTextFormat(
    scope: ConstraintLayoutScope,
    modifier: Modifier,
    startAnchor: ConstrainedLayoutReference,
    offset: CdgZigSpacingValues,
    subContentText: String?
) {
    // The reference is created on the caller's scope, so this Text becomes a child of PriceRow's
    // layout and not of a new one.
    val text = scope.createRef()

    // constrainAs is only reachable with ConstraintLayoutScope as receiver, which is why the Text
    // is placed inside with(scope).
    with(scope) {
        Text(
            modifier = modifier
                .constrainAs(text) {
                    // With start on the parent and end before the anchor, fillToConstraints makes
                    // the width the gap between them minus offset.textSpacing, so a long count
                    // ends in an ellipsis before the distance text.
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(startAnchor.start, margin = offset.textSpacing)
                },
            text = subContentText ?: "",
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.captionMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Null becomes "", a 14-character string is returned unchanged, and a string of 15 or more
 * characters becomes its first 15 characters plus "...", so a 15-character input keeps all its
 * characters and gains the suffix.
 */
private fun String?.truncated(): String {
    return this.let {
        if (it != null && it.length >= 15) {
            "${it.take(15)}..."
        } else it ?: ""
    }
}

/**
 * Maps each item type to a fixed image test tag; the when has no else branch, so a new type
 * constant must be added here before the code compiles.
 */
fun CdgZigActivityItemData.imageTestTag(): String {
    return when (this.type) {
        CdgZigActivityItemType.BUS -> "imgBus"
        CdgZigActivityItemType.CAR -> "imgCarRides"
        CdgZigActivityItemType.AIRPORT -> "imgAirport"
        CdgZigActivityItemType.ZIG_AROUND -> "imgZigAround"
        CdgZigActivityItemType.FOOD -> "imgFood"
        CdgZigActivityItemType.DEAL -> "imgDeal"
        CdgZigActivityItemType.AIRPORT_TRANSFER -> "imgAirportTransfer"
    }
}
