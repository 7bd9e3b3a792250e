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

import unnamed.CardStyles
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.CornerShapes
import unnamed.DimenUnits
import com.ralrivio.shared.bus.R.drawable as DrawableIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.StartEndAnchors
import unnamed.TextOverflowTokens
import unnamed.TextStyleTokens
import unnamed.TopBottomAnchors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import unnamed.VectorIcon
import unnamed.iconResource

/**
 * Card displaying pickup and drop-off addresses with a visual PUDO journey.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PickupDropOff(modifier: Modifier = Modifier, pickup: String, dropOff: String) {
    Card(
        modifier = modifier,
        shape = CornerShapes.rounded(SpacingTokens.cdgZigCorners.card),
        colors = CardStyles.colors(ColorPalette.cardBackground),
        elevation = CardStyles.elevation(SpacingTokens.cdgZigCorners.card),
        border = null,
    ) {
        // Only horizontal padding is set here. Vertical spacing comes from the 16dp and 12dp
        // constraint margins.
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = SpacingTokens.cdgZigSpacing.contentSpacing,
                    ),
        ) {
            val (icon, pickupText, dropOffText) = createRefs()
            PudoJourney(
                modifier =
                    Modifier.constrainAs(icon) {
                        TopBottomAnchors.Defaults.linkTo(i(), f().top, DimenUnits.dp(16), 0f, 4, null)
                        StartEndAnchors.Defaults.linkTo(g(), f().start, 0f, 0f, 6, null)
                        TopBottomAnchors.Defaults.linkTo(c(), f().bottom, DimenUnits.dp(12), 0f, 4, null)
                    },
            )
            // maxLines = 1 keeps a long address on a single line. basicMarquee then scrolls it
            // instead of wrapping, repeating for Int.MAX_VALUE iterations with contentSpacing
            // between passes.
            Text(
                modifier =
                Modifier
                    .constrainAs(pickupText) {
                        // The pickup text's top is tied to the journey graphic's top, so it also
                        // starts 16dp down, level with the first mark.
                        TopBottomAnchors.Defaults.linkTo(i(), icon.top, 0f, 0f, 6, null)
                        // The 16dp gap separates the addresses from the graphic's end.
                        StartEndAnchors.Defaults.linkTo(g(), icon.end, DimenUnits.dp(16), 0f, 4, null)
                        StartEndAnchors.Defaults.linkTo(d(), f().end, 0f, 0f, 6, null)
                        q(Dimension.a.a())
                    }
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        spacing = MarqueeSpacing(SpacingTokens.cdgZigSpacing.contentSpacing)
                    ),
                text = pickup,
                color = ColorPalette.textPrimary,
                style = TypographyTokens.body,
                textAlign = TextStyleTokens.addressAlign,
                overflow = TextOverflowTokens.addressOverflow,
                maxLines = 1,
            )

            Text(
                modifier =
                Modifier
                    .constrainAs(dropOffText) {
                        // The drop-off address sits 16dp below the pickup address and takes its
                        // start and end from it, so both addresses share one column. Changing the
                        // pickup constraints moves this one too.
                        TopBottomAnchors.Defaults.linkTo(i(), pickupText.bottom, DimenUnits.dp(16), 0f, 4, null)
                        StartEndAnchors.Defaults.linkTo(g(), pickupText.start, 0f, 0f, 6, null)
                        StartEndAnchors.Defaults.linkTo(d(), pickupText.end, 0f, 0f, 6, null)
                        // This uses the same 12dp bottom link as the journey graphic, so the text
                        // column and the graphic end with matching spacing.
                        TopBottomAnchors.Defaults.linkTo(c(), f().bottom, DimenUnits.dp(12), 0f, 4, null)
                        q(Dimension.a.a())
                    }
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        spacing = MarqueeSpacing(SpacingTokens.cdgZigSpacing.contentSpacing)
                    ),
                text = dropOff,
                color = ColorPalette.textPrimary,
                style = TypographyTokens.body,
                textAlign = TextStyleTokens.addressAlign,
                overflow = TextOverflowTokens.addressOverflow,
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
    ConstraintLayout(
        modifier = modifier,
    ) {
        // The three images form a chain, each hanging from the bottom of the one before.
        // Reordering or dropping one breaks the links of those below it.
        val (mark, pudo, end) = createRefs()
        // The graphic is decorative, so accessibility services skip it and only the address text
        // is announced.
        Image(
            VectorIcon.iconResource(DrawableIds.journeyTop),
            contentDescription = null,
            modifier = Modifier.constrainAs(mark) {
                TopBottomAnchors.Defaults.linkTo(i(), f().top, 0f, 0f, 6, null)
                StartEndAnchors.Defaults.linkTo(d(), f().end, 0f, 0f, 6, null)
                StartEndAnchors.Defaults.linkTo(g(), f().start, 0f, 0f, 6, null)
            }
        )
        Image(
            VectorIcon.iconResource(DrawableIds.journeyLine),
            contentDescription = null,
            modifier = Modifier.constrainAs(pudo) {
                TopBottomAnchors.Defaults.linkTo(i(), mark.bottom, 0f, 0f, 6, null)
                StartEndAnchors.Defaults.linkTo(g(), f().start, 0f, 0f, 6, null)
                StartEndAnchors.Defaults.linkTo(d(), f().end, 0f, 0f, 6, null)
            }
        )
        Image(
            VectorIcon.iconResource(DrawableIds.journeyBottom),
            contentDescription = null,
            modifier = Modifier.constrainAs(end) {
                TopBottomAnchors.Defaults.linkTo(i(), pudo.bottom, 0f, 0f, 6, null)
                StartEndAnchors.Defaults.linkTo(g(), f().start, 0f, 0f, 6, null)
                StartEndAnchors.Defaults.linkTo(d(), f().end, 0f, 0f, 6, null)
            }
        )
    }
}
