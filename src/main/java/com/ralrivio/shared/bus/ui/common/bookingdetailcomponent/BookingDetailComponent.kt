/*
 * Renders a booking summary card with two halves. The top half holds an optional slot, a title and
 * subtitle row, one or two dividers, and a constraint-based journey block that pairs the departure
 * and arrival times with labelled locations. The bottom half holds a required chip component and
 * an optional bottom slot. BookingDetailComponent reads every text from BookingDetailState and
 * every test tag from BookingDetailTestIds, and passes each half as a content lambda to the card
 * component imported as BookingCard. LabelValueRow draws each location as a label stacked over a
 * single scrolling line.
 */
package com.ralrivio.shared.bus.ui.common.bookingdetailcomponent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.zigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestId

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.shared.bus.ui.common.ticketcomponent.TicketComponent as BookingCard
import com.ralrivio.shared.bus.R.string as BookingStrings
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * The caller's modifier is applied only to the outer Box. provideChipComponent is the one required
 * slot and is always drawn. Every other slot is nullable and either adds content or, for the title
 * and subtitle, replaces a default Text. A non-null topBackgroundColorRes or
 * bottomBackgroundColorRes is loaded with painterResource and painted over its half.
 */
@Composable
fun BookingDetailComponent(
    modifier: Modifier = Modifier, state: BookingDetailState, titleSlot: (@Composable () -> Unit)? = null,
    subtitleSlot: (@Composable () -> Unit)? = null, topSlot: (@Composable () -> Unit)? = null,
    bottomSlot: (@Composable () -> Unit)? = null, provideChipComponent: (@Composable () -> Unit),
    testIdsSet: BookingDetailTestIds, dividerSlot: (@Composable () -> Unit)? = null,
    topBackgroundColorRes: Int? = null,
    bottomBackgroundColorRes: Int? = null
) {
    Box(
        modifier = modifier
    ) {
        // The card itself gets a transparent background. Each half clips its own corners and draws
        // cardBackground: the top half rounds only its top corners and the bottom half only its
        // bottom corners.
        BookingCard(
            backgroundColor = Color.Transparent,
            cornerRadius = AppTheme.zigSpacing.itemSpacing,
            topContent = {
                val topModifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = AppTheme.zigSpacing.cornerRadius,
                            topEnd = AppTheme.zigSpacing.cornerRadius
                        )
                    )
                    .background(ColorPalette.cardBackground)
                Box(
                    topBackgroundColorRes?.let {
                        // paint comes after clip and background in the chain, so the painted
                        // resource is drawn over the cardBackground colour inside the rounded
                        // clip. When the resource is null, the unpainted modifier is used instead.
                        topModifier.paint(painterResource(it), contentScale = ContentScale.FillWidth)
                    } ?: topModifier
                ) {
                    Column {
                        // topSlot content comes first in the Column, outside the padded Row, so it
                        // is not inset by contentPadding.
                        topSlot?.invoke()

                        Row(
                            Modifier.padding(
                                horizontal = AppTheme.zigSpacing.contentPadding,
                                vertical = AppTheme.zigSpacing.itemSpacing
                            )
                        ) {
                            // titleSlot?.invoke() yields Unit when a slot is given and null when
                            // it is not, so the default Text is drawn only when no slot exists.
                            // For example, with titleSlot = null and state.title = "   ", ifBlank
                            // substitutes the defaultTitle string resource.
                            titleSlot?.invoke() ?: run {
                                Text(
                                    text = state.title.ifBlank { stringResource(BookingStrings.defaultTitle) },
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .weight(1.0F)
                                        .withTestId(testIdsSet.titleTestId),
                                    style = TypographyTokens.title,
                                    color = ColorPalette.titleText,
                                    textAlign = TextAlign.Start,
                                )
                            }
                            // The same null-or-Unit rule applies here, but a blank subtitle is
                            // shown as it is, with no fallback. Both default texts take weight 1,
                            // so together they split the row evenly, with the title aligned to the
                            // start and the subtitle to the end.
                            subtitleSlot?.invoke() ?: run {
                                Text(
                                    text = state.subtitle,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .weight(1.0F)
                                        .withTestId(testIdsSet.subtitleTestId),
                                    style = TypographyTokens.subtitle,
                                    color = ColorPalette.bodyText,
                                    textAlign = TextAlign.End,
                                )
                            }
                        }
                        // This divider is always drawn below the title row, whatever slots are
                        // supplied.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = AppTheme.zigSpacing.contentPadding),
                            thickness = 1.dp,
                            color = ColorPalette.divider
                        )
                        // When dividerSlot is supplied, its content is framed between the divider
                        // above and a second divider. The closing divider lives inside let, so it
                        // disappears together with the slot.
                        dividerSlot?.let {
                            it()
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = AppTheme.zigSpacing.contentPadding),
                                thickness = 1.dp,
                                color = ColorPalette.divider
                            )
                        }

                        // The times sit in a left column 20dp from the start, and the journey
                        // image follows the departure time. The two location rows take whatever
                        // width remains between the image and the parent's end.
                        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                            val (departureTime, arrivalTime, timeSpacer, locationSpacer, journeyImage,
                                departureLocation, arrivalLocation) = createRefs()
                            Text(
                                text = state.departureTime,
                                modifier = Modifier.constrainAs(departureTime) {
                                    // The departure time starts 30dp below the top, while the
                                    // image and the departure location start 20dp below it.
                                    start.linkTo(parent.start, margin = 20.dp)
                                    top.linkTo(parent.top, margin = 30.dp)
                                }.withTestId(testIdsSet.departureTimeTestId),
                                style = TypographyTokens.body,
                                color = ColorPalette.bodyText,
                                textAlign = TextAlign.Center,
                            )
                            // timeSpacer has no size of its own; it is only linked between the
                            // bottom of the departure time and the top of the arrival time.
                            Spacer(
                                Modifier.constrainAs(timeSpacer) {
                                    top.linkTo(departureTime.bottom)
                                    start.linkTo(parent.start)
                                    bottom.linkTo(arrivalTime.top)
                                }
                            )
                            Text(
                                text = state.arrivalTime,
                                modifier = Modifier.constrainAs(arrivalTime) {
                                    start.linkTo(parent.start, margin = 20.dp)
                                    // The arrival time is pinned 7dp above the block's bottom. The
                                    // gap between the two times therefore depends on the block's
                                    // height, not on a fixed distance.
                                    bottom.linkTo(parent.bottom, margin = 7.dp)
                                }.withTestId(testIdsSet.arrivalTimeTestId),
                                style = TypographyTokens.body,
                                color = ColorPalette.bodyText,
                                textAlign = TextAlign.Center,
                            )
                            // The image spans from 20dp below the top to the parent's bottom,
                            // starting 10dp after the departure time's end. A wider departure time
                            // string therefore pushes the image and both location rows to the
                            // right.
                            ImageJourney(
                                Modifier.constrainAs(journeyImage) {
                                    top.linkTo(parent.top, margin = 20.dp)
                                    start.linkTo(departureTime.end, margin = 10.dp)
                                    bottom.linkTo(parent.bottom)
                                },
                                testIdsSet.journeyImageTestId
                            )
                            // Dimension.fillToConstraints sets the row's width to the space
                            // between its start and end links. That bounded width is what the
                            // single-line location text in LabelValueRow ellipsizes or scrolls
                            // within.
                            LabelValueRow(
                                modifier = Modifier.constrainAs(departureLocation) {
                                    top.linkTo(parent.top, margin = 20.dp)
                                    start.linkTo(journeyImage.end, margin = 20.dp)
                                    end.linkTo(parent.end, margin = 20.dp)
                                    width = Dimension.fillToConstraints
                                },
                                label = stringResource(BookingStrings.departureLabel),
                                location = state.departureLocation,
                                testIdsSet = testIdsSet.departureLocationTestIds
                            )
                            // The 20dp spacer is linked between the bottom of the departure
                            // location and the top of the arrival location, 20dp from the parent's
                            // end.
                            Spacer(
                                Modifier.height(20.dp).constrainAs(locationSpacer) {
                                    top.linkTo(departureLocation.bottom)
                                    end.linkTo(parent.end, margin = 20.dp)
                                    bottom.linkTo(arrivalLocation.top)
                                }
                            )
                            LabelValueRow(
                                modifier = Modifier.constrainAs(arrivalLocation) {
                                    // The arrival location is pinned to the parent's bottom with
                                    // no margin, while the arrival time keeps a 7dp margin.
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(journeyImage.end, margin = 20.dp)
                                    end.linkTo(parent.end, margin = 20.dp)
                                    width = Dimension.fillToConstraints
                                },
                                label = stringResource(BookingStrings.arrivalLabel),
                                location = state.arrivalLocation,
                                testIdsSet = testIdsSet.arrivalLocationTestIds
                            )
                        }
                        // Adds contentPadding below the journey block before the top half ends.
                        Spacer(Modifier.height(AppTheme.zigSpacing.contentPadding))
                    }
                }
            },
            bottomContent = {
                val bottomModifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            bottomStart = AppTheme.zigSpacing.cornerRadius,
                            bottomEnd = AppTheme.zigSpacing.cornerRadius
                        )
                    )
                    .background(ColorPalette.cardBackground)
                Box(
                    bottomBackgroundColorRes?.let {
                        bottomModifier.paint(painterResource(it), contentScale = ContentScale.FillWidth)
                    } ?: bottomModifier
                ) {
                    Column {
                        // The chip component is always drawn first in the bottom half, and
                        // bottomSlot, when present, is drawn below it.
                        provideChipComponent()
                        bottomSlot?.invoke()
                    }
                }
            }
        )
    }
}

/**
 * Stacks a label above a location value. The opt-in is needed because basicMarquee is an
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LabelValueRow(
    modifier: Modifier,
    label: String,
    location: String,
    testIdsSet: LocationTestIds
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = label,
            style = TypographyTokens.label,
            color = ColorPalette.labelText,
            textAlign = TextAlign.Start,
            modifier = Modifier.withTestId(testIdsSet.labelTestId)
        )
        // The location is limited to one line with an ellipsis. basicMarquee scrolls the text when
        // it is wider than the available width, repeating Integer.MAX_VALUE times with a gap of
        // cornerRadius between repeats.
        Text(
            text = location,
            style = TypographyTokens.body,
            color = ColorPalette.bodyText,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = modifier.basicMarquee(
                iterations = Integer.MAX_VALUE,
                spacing = MarqueeSpacing(AppTheme.zigSpacing.cornerRadius)
            ).withTestId(testIdsSet.locationTestId),
        )
    }
}
