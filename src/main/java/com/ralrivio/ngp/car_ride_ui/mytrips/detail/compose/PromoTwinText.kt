/*
 * Lays out a full-width vertical block with a left/right text pair on top, drawn by
 * LeftRightTwinText, and an optional description line below it. One flag controls both the block's
 * card background and the showCardBackground value passed to the pair. The optional receipt
 * supplies test tags for the pair and the description.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.theme.CdgCardBg
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TestIdEReceipt

/**
 * Colors, styles and alignments default to design-system values, and null alignments are passed
 * straight through to the pair. The default padding reads MaterialTheme.spacing, so it is resolved
 * during composition.
 */
@Composable
fun LeftRightTwinWithSubText(
    left: String,
    right: String,
    description: String,
    withBackground: Boolean = false,
    receipt: TestIdEReceipt? = null,
    leftColor: Color = CdgZigColor.color16,
    rightColor: Color = CdgZigColor.color16,
    descriptionColor: Color = CdgZigColor.color15,
    leftStyle: TextStyle = CdgZigTextStyle.labelMedium,
    rightStyle: TextStyle = CdgZigTextStyle.labelMedium,
    descriptionStyle: TextStyle = CdgZigTextStyle.labelSmall,
    leftAlign: TextAlign? = null,
    rightAlign: TextAlign? = null,
    padding: PaddingValues = PaddingValues(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small)
) {
    val spacing = LocalSpacing.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(withBackground) {
                // Background comes before padding in the modifier chain, so the fill also covers
                // the padded inset.
                background(color = CdgCardBg)
            }
            .padding(
                paddingValues = padding
            ),
        verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        // The pair gets zero padding because the column's padding already insets it. With a null
        // receipt it still receives a TestIdEReceipt, holding two null tags.
        LeftRightTwinText(
            modifier = Modifier
                .fillMaxWidth(),
            left = left,
            right = right,
            showCardBackground = withBackground,
            // Only the left/right tags are passed on; the description tag is used below
            receipt = TestIdEReceipt(receipt?.idTagLeft, receipt?.idTagRight),
            leftColor = leftColor,
            rightColor = rightColor,
            leftStyle = leftStyle,
            rightStyle = rightStyle,
            leftTextAlign = leftAlign,
            rightTextAlign = rightAlign,
            padding = PaddingValues()
        )
        // An empty description emits no Text, so spacedBy adds no extra gap under the pair. A
        // missing receipt or description tag falls back to an empty tag.
        if (description.isNotEmpty()) Text(
            text = description,
            modifier = Modifier.testIdTag(receipt?.idTagDescription ?: ""),
            color = descriptionColor,
            style = descriptionStyle,
        )
    }
}

@Composable
private fun LeftRightTwinWithSubTextPreview() {
    CdgZigTheme {
        Column {
        }
    }
}
