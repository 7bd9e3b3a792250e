/*
 * Renders a card with a pickup address above a drop-off address and a vertical route graphic to
 * their left. PickupDropOff places PudoJourney and two single-line texts in one ConstraintLayout.
 * The drop-off text is chained below the pickup text and copies its horizontal bounds, so both
 * addresses share one column. Addresses too long for that column scroll as a repeating marquee
 * instead of wrapping or ending in an ellipsis.
 */
package com.ralrivio.airport_transfer_ui.screen.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.R.drawable as DrawableIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Card displaying pickup and drop-off addresses with a visual PUDO journey.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PickupDropOff(modifier: Modifier = Modifier, pickup: String, dropOff: String) {
    // The same corner token sets both the corner radius and the elevation. With no border, the
    // card's edge comes only from shape and shadow.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(SpacingTokens.cdgZigCorners.card),
        colors = CardDefaults.cardColors(containerColor = ColorPalette.cardBackground),
        elevation = CardDefaults.cardElevation(SpacingTokens.cdgZigCorners.card),
        border = null,
    ) {
        // Only horizontal padding is applied here. Vertical spacing comes from the 16dp top and
        // 12dp bottom margins on the children's constraints.
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = SpacingTokens.cdgZigSpacing.contentSpacing,
                    ),
        ) {
            // There is one reference per child, and each child binds its reference through
            // constrainAs.
            val (icon, pickupText, dropOffText) = createRefs()
            // The journey graphic is linked to both the parent's top and bottom. If the layout is
            // taller than the graphic plus its margins, ConstraintLayout centres it between them.
            PudoJourney(
                modifier =
                    Modifier.constrainAs(icon) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom, 12.dp)
                    },
            )
            // The text starts 16dp after the graphic and, with fillToConstraints, takes exactly
            // the width left before the parent's end. Without that, the text would measure to its
            // full length and there would be no fixed bound to scroll inside. basicMarquee only
            // animates when the text is wider than that bound. Clip with maxLines = 1 keeps the
            // text on one line without an ellipsis, so the scroll shows the whole string.
            Text(
                modifier =
                Modifier
                    .constrainAs(pickupText) {
                        top.linkTo(icon.top)
                        start.linkTo(icon.end, 16.dp)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        spacing = MarqueeSpacing(SpacingTokens.cdgZigSpacing.contentSpacing)
                    ),
                text = pickup,
                color = ColorPalette.textPrimary,
                style = TypographyTokens.body,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )

            Text(
                modifier =
                Modifier
                    .constrainAs(dropOffText) {
                        // The drop-off text sits 16dp under the pickup text and reuses its start
                        // and end. This keeps both texts the same width and left-aligned. Its 12dp
                        // bottom link matches the graphic's bottom margin.
                        top.linkTo(pickupText.bottom, 16.dp)
                        start.linkTo(pickupText.start)
                        end.linkTo(pickupText.end)
                        bottom.linkTo(parent.bottom, 12.dp)
                        width = Dimension.fillToConstraints
                    }
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        spacing = MarqueeSpacing(SpacingTokens.cdgZigSpacing.contentSpacing)
                    ),
                text = dropOff,
                color = ColorPalette.textPrimary,
                style = TypographyTokens.body,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )
        }
    }
}

/**
 * Composable displaying the PUDO journey images.
 */
@Composable
internal fun PudoJourney(modifier: Modifier) {
    // Stacks the top mark, the line and the bottom mark vertically, with each image centred
    // horizontally by linking both its start and end to the parent. The layout's width follows the
    // widest image.
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (mark, pudo, end) = createRefs()
        Image(
            painterResource(DrawableIds.journeyTop),
            contentDescription = null,
            modifier = Modifier.constrainAs(mark) {
                top.linkTo(parent.top)
                // Here `this.end` is required. A plain `end` would resolve to the local reference
                // declared above, because in Kotlin a local variable shadows a receiver member of
                // the same name.
                this.end.linkTo(parent.end)
                start.linkTo(parent.start)
            }
        )
        Image(
            painterResource(DrawableIds.journeyLine),
            contentDescription = null,
            modifier = Modifier.constrainAs(pudo) {
                top.linkTo(mark.bottom)
                start.linkTo(parent.start)
                this.end.linkTo(parent.end)
            }
        )
        Image(
            painterResource(DrawableIds.journeyBottom),
            contentDescription = null,
            modifier = Modifier.constrainAs(end) {
                // The bottom mark hangs directly under the line image. Its vertical position
                // therefore depends on the heights of the two images above it.
                top.linkTo(pudo.bottom)
                start.linkTo(parent.start)
                this.end.linkTo(parent.end)
            }
        )
    }
}
