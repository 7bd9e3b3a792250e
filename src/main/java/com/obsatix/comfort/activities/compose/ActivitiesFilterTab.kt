/*
 * Draws a horizontal row of filter buttons, one per entry in the given list, and reports which one
 * was tapped. ActivitiesFilterTab looks up each filter type's label and test tag from resources
 * and hands them to ActivitiesFilterTabButton. The button picks its fill, text color and text
 * weight from the selected flag. No selection state is held here: after onClick, the caller must
 * pass a new selectedType for the highlight to move.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.activities.helper.getFilterLabelRes
import com.obsatix.comfort.activities.helper.getFilterTestTagRes
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType

/**
 * A button is highlighted when its type equals selectedType. If selectedType is not in filters, no
 * button is highlighted; if filters holds duplicates, every matching entry is. An empty list gives
 * an empty row.
 */
@Composable
fun ActivitiesFilterTab(
    modifier: Modifier = Modifier,
    filters: List<ActivitiesFilterType>,
    selectedType: ActivitiesFilterType,
    onClick: (ActivitiesFilterType) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSpacing().itemSpacing),
    ) {
        // Each lambda captures its own filterType, so the shared onClick receives the tapped
        // filter.
        filters.forEach { filterType ->
            ActivitiesFilterTabButton(
                modifier = Modifier
                    .testIdTag(stringResource(id = filterType.getFilterTestTagRes())),
                selected = selectedType == filterType,
                textContent = stringResource(id = filterType.getFilterLabelRes()),
                onClick = {
                    onClick(filterType)
                }
            )
        }
    }
}

@Composable
fun ActivitiesFilterTabButton(
    modifier: Modifier,
    selected: Boolean,
    textContent: String,
    onClick: () -> Unit
) {
    val backgroundColor = if (selected) CdgZigColor.color08 else Color.White
    val shape = RoundedCornerShape(MaterialTheme.getSpacing().cornerRadius)
    // Background, border and clip all use one shape, so the fill and outline line up. Clipping
    // before clickable keeps the touch ripple inside the rounded corners.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(backgroundColor, shape = shape)
            .border(width = 1.dp, color = CdgZigColor.color13, shape = shape)
            .clip(shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // With maxLines = 1, a long label stays on one line instead of making its button taller
        // than the others.
        Text(
            modifier = Modifier.height(IntrinsicSize.Max).padding(
                horizontal = MaterialTheme.getSpacing().horizontalPadding,
                vertical = MaterialTheme.getSpacing().verticalPadding
            ),
            text = textContent,
            color = if (selected) {
                CdgZigColor.color17
            } else {
                CdgZigColor.color15
            },
            maxLines = 1,
            style = if (selected) {
                CdgZigTextStyle.labelLargeBold
            } else {
                CdgZigTextStyle.labelLarge
            }
        )
    }
}
