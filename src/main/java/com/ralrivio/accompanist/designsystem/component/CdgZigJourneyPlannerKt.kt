/*
 * Draws a read-only route card in Jetpack Compose: a pick-up row, a first-stop row and an optional
 * destination row. Each row is an icon with a one-line label that is cut off with an ellipsis if
 * too long, and short columns of dots join the icons. One ConstraintLayout chains its references
 * top to bottom, from the pick-up icon through each dot box to the next icon, so a row appears or
 * disappears depending on whether its nullable text is passed. The private DotsLayout measures and
 * places the small circles inside each dot box.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.cdg_comfortconnect.R

/**
 * Sets both the diameter of each circle and the dot-height term in DotsLayout's spacing and offset
 * math, so changing it moves the dots as well as resizing them.
 */
private val dotSize = 3.dp

/**
 * Journey planner without edit actions.
 *
 * - Shows `fromLocation` next to the pick-up icon.
 * - Optionally shows `pickUpLocation` next to the first icon and `toLocation` next to the to icon.
 * - `firstIconRes` / `toIconRes` customize those icons; defaults are provided.
 * - `tags` supplies the test tags applied to each icon and text.
 * - `showBorder` adds a shadow and a border around the content.
 */
@Composable
fun CdgZigJourneyPlannerWithOutEdit(
    modifier: Modifier = Modifier,
    fromLocation: String,
    pickUpLocation: String? = null,
    toLocation: String? = null,
    @DrawableRes firstIconRes: Int = R.drawable.ic_first_location,
    @DrawableRes toIconRes: Int = R.drawable.ic_to_location,
    tags: TestIdCdgZigJourneyPlanner? = null,
    showBorder: Boolean = true,
) {
    // The shadow and the border both use this one shape so that their rounded outlines match.
    val containerShape = RoundedCornerShape(LocalCorner.current.large)
    Column(
        modifier = modifier
    ) {
        // The shadow and border modifiers come before background in the chain, so they are drawn
        // around the filled area.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (showBorder) {
                        // When showBorder is false, the else branch passes an empty Modifier and
                        // then() adds nothing.
                        Modifier
                            .shadow(
                                elevation = 8.dp,
                                shape = containerShape,
                            )
                            .border(
                                BorderStroke(1.dp, CdgZigColor.color16),
                                containerShape
                            )
                    } else Modifier
                )
                .background(
                    color = CdgZigColor.color17
                )
        ) {
            val (pickUpIcon,
                firstIcon,
                toIcon,
                fromLocationText,
                pickUpLocationText,
                toLocationText,
                firstDots,
                toDots,
                bottomSpacer,
            ) = createRefs()

            // Pick-up icon
            Image(
                painter = painterResource(R.drawable.ic_pick_up_location),
                contentDescription = "Pick up location icon",
                modifier =
                    Modifier
                        .testIdTag(tags?.idTagIconFromLocation ?: "")
                        .size(20.dp, 14.dp)
                        .constrainAs(pickUpIcon) {
                            start.linkTo(parent.start, margin = 16.dp)
                            // The 14dp-tall icon sits 20dp from the top, 4dp lower than the
                            // label's 16dp top margin.
                            top.linkTo(parent.top, margin = 20.dp)
                        },
                contentScale = ContentScale.FillBounds
            )

            // From location text
            Text(
                text = fromLocation,
                modifier = Modifier
                    .testIdTag(tags?.idTagTitleFromLocation ?: "")
                    .constrainAs(fromLocationText) {
                        // The label starts 16dp after the pick-up icon's end edge, which is at
                        // 36dp (16dp margin plus 20dp width).
                        start.linkTo(pickUpIcon.end, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        // fillToConstraints fixes the width to the span between its start and end
                        // links, so maxLines 1 with Ellipsis cuts off long addresses instead of
                        // letting them widen the card.
                        width = Dimension.fillToConstraints
                    },
                color = CdgZigColor.color02,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.labelLarge
            )

            // Dots between the pick-up icon and the first icon
            Box(
                modifier =
                    Modifier
                        .width(10.dp)
                        .padding(vertical = 1.dp)
                        .height(20.dp)
                        .constrainAs(firstDots) {
                            // Linking the top to pickUpIcon.bottom and the bottom to
                            // firstIcon.top, while firstIcon hangs from this box's bottom, makes
                            // the box's fixed height set the gap between the two icons.
                            top.linkTo(pickUpIcon.bottom)
                            start.linkTo(parent.start, margin = 16.dp)
                            // With start at 16dp and end at the icon's end (36dp), the 10dp box is
                            // centred at 26dp, spanning 21dp to 31dp, under the middle of the 20dp
                            // icon.
                            end.linkTo(pickUpIcon.end)
                            bottom.linkTo(firstIcon.top)
                        }
            ) {
                // Passes 3, overriding DotsLayout's default of 4.
                DotsLayout(3)
            }

            Image(
                painter = painterResource(firstIconRes),
                contentDescription = "where first to location",
                modifier =
                    Modifier
                        .testIdTag(tags?.idTagIconToFirstLocation ?: "")
                        .size(20.dp, 24.dp)
                        .constrainAs(firstIcon) {
                            start.linkTo(parent.start, margin = 16.dp)
                            // This has no bottom link, so what follows decides how far the card
                            // extends below this icon.
                            top.linkTo(firstDots.bottom)
                        },
                contentScale = ContentScale.FillBounds
            )

            // When this is null, the first icon is still drawn, but with no label.
            if (pickUpLocation != null) {
                Text(
                    text = pickUpLocation,
                    modifier =
                        Modifier
                            .testIdTag(tags?.idTagTitleToFirstLocation ?: "")
                            .constrainAs(pickUpLocationText) {
                                start.linkTo(firstIcon.end, margin = 16.dp)
                                end.linkTo(parent.end, margin = 16.dp)
                                // Uses firstDots.bottom, like firstIcon, so the label's top lines
                                // up with the icon's top.
                                top.linkTo(firstDots.bottom)
                                width = Dimension.fillToConstraints
                            },
                    color = CdgZigColor.color02,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.labelLarge
                )
            }

            // Bottom space when there is no to location
            if (toLocation.isNullOrEmpty()) {
                // Gives the card 16dp of room below the first icon when there is no destination
                // row. An empty but non-null toLocation runs both this branch and the destination
                // branch below.
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .constrainAs(bottomSpacer) {
                            top.linkTo(firstIcon.bottom)
                        }
                )
            }

            if (toLocation != null) {
                // Dots between the first icon and the to icon
                Box(
                    modifier =
                        Modifier
                            .width(10.dp)
                            .padding(vertical = 1.dp)
                            .height(20.dp)
                            .constrainAs(toDots) {
                                // Mirrors the first dot box but hangs from firstIcon, which is
                                // also 20dp wide at 16dp from the start, so the centring is the
                                // same.
                                top.linkTo(firstIcon.bottom)
                                start.linkTo(parent.start, margin = 16.dp)
                                end.linkTo(firstIcon.end)
                                bottom.linkTo(toIcon.top)
                            }
                ) {
                    DotsLayout(3)
                }

                // To location icon
                Image(
                    painter = painterResource(toIconRes),
                    contentDescription = "where to location",
                    modifier =
                        Modifier
                            .testIdTag(tags?.idTagIconToSecondLocation ?: "")
                            .size(20.dp, 24.dp)
                            .constrainAs(toIcon) {
                                start.linkTo(parent.start, margin = 16.dp)
                                top.linkTo(toDots.bottom)
                                // Because both top and bottom are linked, this 16dp bottom margin
                                // sets the card's bottom edge when the destination row is shown.
                                bottom.linkTo(parent.bottom, margin = 16.dp)
                            },
                    contentScale = ContentScale.FillBounds
                )

                // To location text
                Text(
                    text = toLocation,
                    modifier =
                        Modifier
                            .testIdTag(tags?.idTagTitleToSecondLocation ?: "")
                            .constrainAs(toLocationText) {
                                // Anchors to firstIcon.end rather than toIcon.end. Both icons are
                                // 20dp wide at a 16dp start, so the labels share one left edge.
                                start.linkTo(firstIcon.end, margin = 16.dp)
                                end.linkTo(parent.end, margin = 16.dp)
                                top.linkTo(toDots.bottom)
                                bottom.linkTo(parent.bottom, margin = 16.dp)
                                width = Dimension.fillToConstraints
                            },
                    color = CdgZigColor.color02,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.labelLarge
                )
            }
        }
    }
}

// Places `count` dots centered horizontally and evenly spaced vertically
@Composable
private fun DotsLayout(
    count: Int = 4,
) {
    // Each child is a dotSize circle filled with color15. The measure block below places them
    // using the box's maximum constraints rather than the children's sizes.
    Layout(
        content = {
            repeat(count) {
                Box(
                    modifier =
                        Modifier
                            .size(dotSize)
                            .background(
                                color = CdgZigColor.color15,
                                shape = CircleShape
                            )
                )
            }
        },
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // Truncates both terms to whole pixels. With a 10dp box, this puts the left edge of each
        // dot at about 5dp − 1.5dp = 3.5dp.
        val centerX = constraints.maxWidth / 2 - dotSize.toPx().toInt() / 2
        // Splits the height left over after count dots into count + 1 equal gaps. For a 20dp box
        // with 3 dots, that is (20 − 9) / 4 = 2.75dp per gap.
        val spacing = (constraints.maxHeight - (count * dotSize.toPx())) / (count + 1)

        // Takes the whole size offered by the parent box rather than wrapping the dots, so the
        // spacing math refers to the same height.
        layout(constraints.maxWidth, constraints.maxHeight) {
            // The top of dot i is (i + 1) gaps plus i dot heights. Using the 20dp case, that gives
            // 2.75dp, 8.5dp and 14.25dp, each truncated to whole pixels.
            placeables.forEachIndexed { index, placeable ->
                placeable.place(
                    centerX,
                    ((index + 1) * spacing +
                        index * dotSize.toPx()).toInt(),
                )
            }
        }
    }
}
