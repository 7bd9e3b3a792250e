/*
 * Draws one radio-style row: a small circle indicator followed by a text label, with the whole row
 * clickable. The caller owns the selection state through the selected flag and the onSelect
 * callback. The row itself never changes selected.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect

@Composable
fun RadioItem(
    selected: Boolean,
    name: String,
    onSelect: () -> Unit
) {
    val spacing = MaterialTheme.getSpacing()
    // The click modifier comes before the padding, so the ripple and touch area include the padded
    // space around the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithBlueRippleEffect { onSelect() }
            .padding(horizontal = 24.dp, vertical = spacing.radius),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp border on a 14dp circle is drawn over the background, which leaves a 6dp filled
        // centre (14 − 2×4) as the selected dot.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .border(4.dp, CdgZigColor.color02, CircleShape)
                    .background(CdgZigColor.color17, CircleShape)
            )
        } else {
            // The unselected circle uses the same 14dp size with only a light outline, so the
            // label's position does not shift when the selection changes.
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .lightStroke(CircleShape)
                    .background(CdgZigColor.color17, CircleShape)
            )
        }
        // A fixed gap that places the label at the same offset in every row.
        Spacer(modifier = Modifier.width(21.dp))
        Text(
            text = name,
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium
        )
    }
}
