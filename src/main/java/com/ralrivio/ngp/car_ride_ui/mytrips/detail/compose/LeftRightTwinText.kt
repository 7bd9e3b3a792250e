/*
 * Lays out one row with a label on the left and a value on the right, as in a trip detail or
 * receipt. The right value can carry an optional smaller description stacked under it.
 * Caller-supplied content can be slotted between the two sides. Optional weights decide how the
 * width is shared, and the optional receipt supplies the test tags for each text. Two previews
 * render the plain form and the form with a trailing description.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing as spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.theme.CdgCardBg as cdgCardBg
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TestIdEReceipt

/**
 * Each text's color, style and alignment are set separately; a null text align falls back to
 * Text's default. The default padding is read from the theme's content spacing, so the row needs a
 * MaterialTheme in scope.
 */
@Composable
fun LeftRightTwinText(
    modifier: Modifier = Modifier,
    left: String,
    right: String,
    additionalContent: @Composable (RowScope.() -> Unit)? = null,
    trailingDescription: String? = null,
    showCardBackground: Boolean = false,
    receipt: TestIdEReceipt? = null,
    leftColor: Color = CdgZigColor.color16,
    rightColor: Color = CdgZigColor.color16,
    trailingColor: Color = CdgZigColor.color15,
    leftStyle: TextStyle = CdgZigTextStyle.labelMedium,
    rightStyle: TextStyle = CdgZigTextStyle.labelMedium,
    trailingStyle: TextStyle = CdgZigTextStyle.labelMedium,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    leftContentWeight: Float? = null,
    rightContentWeight: Float? = null,
    rightTextAlign: TextAlign? = null,
    leftTextAlign: TextAlign? = null,
    trailingTextAlign: TextAlign? = null,
    padding: PaddingValues =
        PaddingValues(
            horizontal = MaterialTheme.spacing.contentHorizontal,
            vertical = MaterialTheme.spacing.contentVertical,
        ),
) {
    // With SpaceBetween and a full-width row, the left text sits at the start and the right column
    // at the end. Any additional content sits between them, with the free space spread across the
    // gaps.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .conditional(showCardBackground) {
                    // Background comes before padding in the chain, so the card color also fills
                    // the padded area, not only the text.
                    background(cdgCardBg)
                }.padding(padding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = verticalAlignment,
    ) {
        // Left text
        Text(
            modifier =
                Modifier
                    .testIdTag(receipt?.idTagLeft.orEmpty())
                    .conditional(leftContentWeight != null) {
                        // Weight is applied only when given; otherwise the text keeps its own
                        // measured width. With left weight 2f and right weight 1f, the left side
                        // gets two thirds of the width left after unweighted children.
                        weight(leftContentWeight.orZero())
                    },
            text = left,
            style = leftStyle,
            color = leftColor,
            textAlign = leftTextAlign,
        )

        // The content is called with the row as receiver, so it can use RowScope modifiers such as
        // weight or align.
        additionalContent?.invoke(this)

        // Right text with optional trailing description below it
        Column(
            modifier =
                Modifier.conditional(rightContentWeight != null) {
                    // Same rule as the left weight: with no weight, the column wraps its content.
                    weight(rightContentWeight.orZero())
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // The column's End alignment lines up the value and the description below it at the
            // right edge when they differ in width.
            Text(
                modifier =
                    Modifier.testIdTag(
                        receipt?.idTagRight.orEmpty(),
                    ),
                text = right,
                style = rightStyle,
                color = rightColor,
                textAlign = rightTextAlign,
            )
            // Only a null description is skipped; an empty string still adds a Text with the top
            // gap.
            trailingDescription?.let {
                Text(
                    modifier =
                        Modifier
                            .padding(top = CdgZigThemeTokens.spacing.textGap)
                            .testIdTag(
                                receipt?.idTagTrailingDescription.orEmpty(),
                            ),
                    text = it,
                    style = trailingStyle,
                    color = trailingColor,
                    textAlign = trailingTextAlign,
                )
            }
        }
    }
}

/**
 * Preview over a colored box, so the row's own background (none by default) can be told apart from
 * the surface.
 */
@Preview
@Composable
private fun LeftRightTwinTextPreview() {
    CdgZigTheme {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(CdgZigColor.color04),
        ) {
            LeftRightTwinText(
                left = "Left columns",
                right = "Right columns",
            )
        }
    }
}

/**
 * Preview of the stacked form, with the description drawn under the right value.
 */
@Preview
@Composable
private fun LeftRightTwinTextWithTrailingDescriptionPreview() {
    CdgZigTheme {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(CdgZigColor.color04),
        ) {
            LeftRightTwinText(
                left = "A",
                right = "B",
                trailingDescription = "(Airport Fare)",
            )
        }
    }
}
