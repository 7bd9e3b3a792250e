/*
 * Renders a full-width card with rounded corners that lists PIN tips: a title, a spacer, then one
 * bulleted row for each entry of a string array resource. The caller's modifier is applied first,
 * so any size or padding it sets sits outside the clipped, coloured area.
 */
package com.obsatix.comfort.pin.create.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.theme.CdgButtonSecondary as cdgButtonSecondary

@Composable
fun SecurePinTipBox(
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.getSpacing()
    // The corner radius reuses spacing.medium, so changing that theme spacing also reshapes the
    // card.
    val shape = RoundedCornerShape(spacing.medium)

    // Padding comes last in the chain, so it insets the text inside the coloured background
    // instead of adding a margin around it.
    Column(
        modifier = modifier
            .clip(shape)
            .background(
                color = cdgButtonSecondary,
                shape = shape
            )
            .fillMaxWidth()
            .padding(
                horizontal = spacing.large,
                vertical = spacing.medium
            )
    ) {
        Text(
            text = stringResource(R.string.title_tips_for_secure_pin),
            style = CdgZigTextStyle.titleSmall,
            color = CdgZigColor.color11,
            textAlign = TextAlign.Start
        )
        CdgZigSpacer(
            height = spacing.medium
        )
        // If the array is empty, only the title and the spacer below it are drawn.
        val bulletPoints = stringArrayResource(
            R.array.array_secure_pin_guidelines
        )
        // Each entry gets its own Row followed by a 2 dp gap, so even the last bullet adds that
        // gap above the bottom padding.
        bulletPoints.forEach { point ->
            Row {
                // The bullet is a separate Text, so when a long point wraps, its lines stay
                // aligned with each other beside the bullet.
                Text(
                    text = "\u2022",
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color27,
                    textAlign = TextAlign.Start
                )
                CdgZigSpacer(
                    width = spacing.small
                )
                Text(
                    text = point,
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color27,
                    textAlign = TextAlign.Start
                )
            }
            // Gap between consecutive guideline rows
            CdgZigSpacer(
                height = 2.dp
            )
        }
    }
}
