package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testableModifier

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * A composable that displays a Zig reward row item with a title, a total amount and an optional icon.
 *
 * This component provides:
 * - Display of the title text
 * - Total rewards amount display below the title
 * - An optional icon at the end of the row
 * - A click callback for the whole row
 *
 * @param padding The padding to apply around the row item; defaults to zero.
 * @param titleText The main title text displayed.
 * @param totalText The total rewards amount text displayed.
 * @param trophyIcon The painter for the icon; no icon is shown when null, which is the default.
 * @param onRowOpen Callback invoked when the row is clicked.
 */
@Composable
fun ZigRewardRowItem(
    padding: PaddingValues = PaddingValues(0.dp),
    titleText: String = "",
    totalText: String = "",
    trophyIcon: Painter? = null,
    onRowOpen: () -> Unit = {},
) {
    val dims = LocalCdgZigSpacing.current
    // Order matters: padding first insets the shadow and click area, shadow before clip keeps it
    // outside the rounded shape, and clip before clickable and background confines the ripple and
    // fill to the rounded corners.
    val shadowModifier = Modifier
        .padding(padding)
        .fillMaxWidth()
        .cdgZigShadow(dims.large, CdgZigShadow.LightShadow)
        .clip(RoundedCornerShape(dims.large))
        .clickable { onRowOpen() }
        .background(ColorPalette.surface)

    ConstraintLayout(modifier = shadowModifier) {
        // Both refs exist even when no icon is composed; the title and total link their end to
        // image.start only when an icon is given, otherwise to parent.end.
        val (title, image) = createRefs()

        Text(
            text = titleText,
            modifier =
                Modifier
                    .constrainAs(title) {
                        // Fills the space between the start margin and the icon, so long titles
                        // stay clear of the icon.
                        width = Dimension.fillToConstraints
                        top.linkTo(
                            anchor = parent.top,
                            margin = dims.medium,
                        )
                        linkTo(
                            start = parent.start,
                            end = if (trophyIcon != null) image.start else parent.end,
                            startMargin = dims.large,
                            endMargin = dims.medium,
                        )
                    }
                    .testableModifier(stringResource(R.string.test_id_lbl_my_rewards)),
            color = ColorPalette.onSurface,
            style = TypographyTokens.body,
        )

        // The icon is composed only when a painter is given.
        trophyIcon?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier =
                    Modifier
                        .constrainAs(image) {
                            // Height follows the row, which the two texts size, minus 9.dp top and
                            // bottom.
                            height = Dimension.fillToConstraints
                            linkTo(
                                top = parent.top,
                                bottom = parent.bottom,
                                topMargin = 9.dp,
                                bottomMargin = 9.dp,
                            )
                            linkTo(
                                start = title.end,
                                end = parent.end,
                                endMargin = dims.small,
                            )
                        }
                        .testableModifier(stringResource(R.string.test_id_img_total_rewards)),
            )
        }

        // Nothing links to this text, so an inline ref is enough.
        Text(
            text = totalText,
            modifier =
                Modifier
                    .constrainAs(createRef()) {
                        // Same start and end anchors as the title, so both texts share one width.
                        width = Dimension.fillToConstraints
                        // Bottom margin dims.medium mirrors the title's top margin.
                        linkTo(
                            top = title.bottom,
                            bottom = parent.bottom,
                            bottomMargin = dims.medium,
                        )
                        linkTo(
                            start = title.start,
                            end = if (trophyIcon != null) image.start else parent.end,
                        )
                    }
                    .testableModifier(stringResource(R.string.test_id_lbl_total_rewards)),
            color = ColorPalette.primary,
            style = TypographyTokens.headline,
        )
    }
}
