/*
 * Lays out a full-width row of up to three icon-and-label chips from a ChipState's leading, middle
 * and trailing texts, leaving out any blank one. Each chip comes in two styles: a plain icon with
 * a label, or a yellow rounded-border chip whose label scrolls as a marquee. BookingChipNormalInfo
 * places plain chips and separates them with end padding. BookingChipBorderInfo places bordered
 * chips that share the row width through weights. Every chip tags its icon and its text with the
 * matching ChipTestId from ChipTestIds.
 */
package com.ralrivio.shared.bus.ui.common.chipcomponent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.shared.bus.R

/**
 * Plain chip: an 18dp icon followed by its label 10dp to the right. The icon has a null content
 * description, so accessibility services treat it as decorative and rely on the label.
 */
@Composable
fun ChipComponentNotBorder(
    modifier: Modifier = Modifier, text: String, imageVector: ImageVector, testIdSet: ChipTestId
) {
    Row(
        modifier = modifier
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .testIdTag(testIdSet.iconTestId),
        )
        Text(
            text = text, style = AppTypography.chipLabel, color = Color.White, textAlign = TextAlign.Center, modifier = Modifier
                .padding(start = 10.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                .testIdTag(testIdSet.textTestId)
        )
    }
}

/**
 * The opt-in is needed because basicMarquee is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChipComponentBorder(
    modifier: Modifier, text: String, imageVector: ImageVector, testIdSet: ChipTestId
) {
    // The border is applied before the padding, so the theme padding sits inside the yellow
    // outline rather than around it.
    Row(
        modifier = modifier.border(
            width = 1.dp,
            color = Color.Yellow,
            shape = RoundedCornerShape(66.dp)
        ).padding(
            horizontal = CdgTheme.spacing.horizontalPadding, vertical = CdgTheme.spacing.verticalPadding
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            modifier = Modifier
                .size(16.dp)
                .testIdTag(testIdSet.iconTestId),
            imageVector = imageVector,
            contentDescription = null
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    start = 6.dp,
                    top = 3.dp,
                    bottom = 0.dp,
                )
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    spacing = MarqueeSpacing(CdgTheme.spacing.horizontalPadding)
                )
                .testIdTag(testIdSet.textTestId),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.borderedChipLabel
        )
    }
}

@Composable
fun BookingChipNormalInfo(
    modifier: Modifier = Modifier, state: ChipState, testIdsSet: ChipTestIds
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // Pulls the three texts out of the state so the visibility checks and the chip calls below
        // can use them by position.
        val (first, second, third) = state.run { Triple(leadingText, middleText, trailingText) }
        // Because isNotBlank is used, whitespace-only text such as "  " hides its chip just as an
        // empty string does.
        val (firstNonEmpty, secondNonEmpty, thirdNonEmpty) = Triple(
            first.isNotBlank(), second.isNotBlank(), third.isNotBlank()
        )

        when (firstNonEmpty) {
            true -> ChipComponentNotBorder(
                text = first,
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chip_leading),
                testIdSet = testIdsSet.leading,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp.takeIf { !secondNonEmpty && !thirdNonEmpty } ?: 24.dp,
                    bottom = 0.dp
                )
            )

            false -> Unit
        }

        when (secondNonEmpty) {
            true -> ChipComponentNotBorder(
                text = second,
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chip_middle),
                testIdSet = testIdsSet.middle,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                    end = 0.dp.takeIf { !thirdNonEmpty } ?: 24.dp
                )
            )

            false -> Unit
        }

        when (thirdNonEmpty) {
            // The trailing chip takes no spacing modifier because nothing follows it in the row.
            true -> ChipComponentNotBorder(
                text = third, imageVector = ImageVector.vectorResource(id = R.drawable.ic_chip_trailing), testIdSet = testIdsSet.trailing
            )

            false -> Unit
        }
    }
}

@Composable
fun BookingChipBorderInfo(
    modifier: Modifier = Modifier, state: ChipState, testIdsSet: ChipTestIds
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        val (first, second, third) = state.run { Triple(leadingText, middleText, trailingText) }
        val (firstNonEmpty, secondNonEmpty, thirdNonEmpty) = Triple(
            first.isNotBlank(), second.isNotBlank(), third.isNotBlank()
        )
        // The leading chip gets weight 2 only when both middle and trailing are visible; middle
        // and trailing always use weight 1. With all three shown, the widths split 2:1:1, so the
        // leading chip takes half the row. With leading and middle only, the split is 1:1.
        val weight =
            when {
                secondNonEmpty && thirdNonEmpty -> 2f
                else -> {
                    1f
                }
            }
        when (firstNonEmpty) {
            true -> ChipComponentBorder(
                text = first,
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chip_leading),
                testIdSet = testIdsSet.leading,
                modifier = Modifier.weight(weight),
            )

            false -> Unit
        }

        when (secondNonEmpty) {
            true -> ChipComponentBorder(
                text = second,
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chip_middle),
                testIdSet = testIdsSet.middle,
                modifier = Modifier
                    .padding(
                        start = CdgTheme.spacing.itemSpacing, end = 0.dp, top = 0.dp, bottom = 0.dp
                    )
                    .weight(1f),
            )

            false -> Unit
        }

        when (thirdNonEmpty) {
            true -> ChipComponentBorder(
                text = third,
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chip_trailing),
                testIdSet = testIdsSet.trailing,
                modifier = Modifier
                    .padding(
                        start = CdgTheme.spacing.itemSpacing, end = 0.dp, top = 0.dp, bottom = 0.dp
                    )
                    .weight(1f),
            )

            false -> Unit
        }
    }
}
