/*
 * A horizontal divider. With a label, it becomes a full-width row with a line on each side of the
 * label.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/** A horizontal divider of the design system; with a [label], the line runs on both sides of it ("—— or ——"). */
@Composable
fun CdgZigDivider(
    modifier: Modifier = Modifier,
    color: Color = CdgZigColor.color13,
    label: (@Composable () -> Unit)? = null,
) {
    // The unlabelled divider uses the caller's modifier as given, with no fillMaxWidth added.
    if (label == null) {
        HorizontalDivider(modifier = modifier, color = color)
        return
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each line has weight 1f, so the two lines split the width left over after the label
        // equally, with 12 dp gaps on both sides of the label.
        HorizontalDivider(modifier = Modifier.weight(1f), color = color)
        label()
        HorizontalDivider(modifier = Modifier.weight(1f), color = color)
    }
}
