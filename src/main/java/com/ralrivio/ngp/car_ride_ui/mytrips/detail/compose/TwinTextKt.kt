/*
 * Composables that lay out two text labels at opposite ends of a full-width row, with the right
 * label pushed to the far edge by SpaceBetween. The two receipt-aware variants share the same
 * setup: when isReceipt is true they paint cdgCardBg behind the row, they take their padding from
 * LocalCdgZigSpacing, and they tag each label with a test id from an optional TestIdEReceipt. The
 * meter-fare variant instead uses fixed Material-based styling and adds a fixed "T&C Apply" label.
 * The promo variant adds an optional caption beneath the pair.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.compose.theme.cdgBlack
import com.ralrivio.core.compose.theme.cdgCardBg
import com.ralrivio.core.compose.theme.cdgSecondaryBue
import com.ralrivio.core.util.extension.conditional

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

@Composable
fun LeftRightTwinText(
    left: String,
    right: String,
    applyRight: (@Composable RowScope.() -> Unit)? = null,
    isReceipt: Boolean = false,
    testIdEReceipt: TestIdEReceipt? = null,
) {
    val zigSpacing = LocalCdgZigSpacing.current
    Row(
        modifier = Modifier
            .fillMaxWidth().conditional(isReceipt) {
                // The background comes before the padding in the modifier chain, so the card
                // colour also fills the padded margin rather than only the area around the text.
                background(cdgCardBg)
            }.padding(horizontal = zigSpacing.start, vertical = zigSpacing.end),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = left,
            modifier = Modifier.testId(testIdEReceipt?.idTagLeft.orEmpty()),
            color = ColorPalette.primaryText,
            style = TypographyTokens.body,
        )
        // applyRight runs in RowScope between the two texts, so it becomes a middle child of the
        // row and can use RowScope modifiers such as weight. SpaceBetween then spreads all three
        // children across the width.
        if (applyRight != null) {
            this.applyRight()
        }
        Text(
            text = right,
            modifier = Modifier.testId(testIdEReceipt?.idTagRight.orEmpty()),
            color = ColorPalette.primaryText,
            style = TypographyTokens.body,
        )
    }
}

@Composable
fun MeterFareTwinText(
    left: String,
    right: String,
) {
    // Starts from the theme's bodySmall and overrides only colour, size and weight, so other text
    // attributes still follow the theme.
    val itemStyle =
        MaterialTheme.typography.bodySmall.copy(
            color = cdgBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Grouping the left label and the T&C tag in an inner Row makes them a single child, so
        // SpaceBetween keeps them together on the left and puts the right text at the far edge.
        Row(
            modifier = Modifier,
        ) {
            Text(
                text = left,
                style = itemStyle,
            )
            Spacer(Modifier.width(8.dp))
            // The tag reuses itemStyle and changes only the colour, so it matches the left label's
            // size and weight.
            Text(
                text = "T&C Apply",
                style =
                itemStyle.copy(
                    color = cdgSecondaryBue,
                ),
            )
        }
        Text(
            text = right,
            style = itemStyle,
        )
    }
}

@Composable
fun PromoTwinText(
    left: String,
    right: String,
    description: String,
    isReceipt: Boolean = false,
    testIdEReceipt: TestIdEReceipt? = null,
) {
    val zigSpacing = LocalCdgZigSpacing.current
    Column(
        modifier = Modifier
            .fillMaxWidth().conditional(isReceipt) {
                background(cdgCardBg)
            }.padding(horizontal = zigSpacing.start, vertical = zigSpacing.end),
        verticalArrangement = Arrangement.spacedBy(zigSpacing.gap),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = left,
                modifier = Modifier.testId(testIdEReceipt?.idTagLeft.orEmpty()),
                color = ColorPalette.primaryText,
                style = TypographyTokens.body,
            )
            Text(
                text = right,
                modifier = Modifier.testId(testIdEReceipt?.idTagRight.orEmpty()),
                color = ColorPalette.primaryText,
                style = TypographyTokens.body,
            )
        }
        // An empty description produces no caption at all, not even an empty line.
        if (description.isNotEmpty()) {
            Text(
                text = description,
                modifier = Modifier.testId(testIdEReceipt?.idTagDescription.orEmpty()),
                color = ColorPalette.secondaryText,
                style = TypographyTokens.caption,
            )
        }
    }
}
