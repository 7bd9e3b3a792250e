/*
 * Lays out one permission row as a rounded, tinted card. The card holds an icon and title on one
 * line, a description below them, and a PermissionCheckbox at the end showing the same checked
 * flag. The whole card becomes tappable only when a click handler is given and the flag is false;
 * otherwise the handler is ignored. The text column takes all width left after the badge.
 */
package com.obsatix.comfort.disclosure.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing

@Composable
fun PermissionItem(
    icon: Painter,
    title: String,
    description: String,
    checked: Boolean?,
    onClick: (() -> Unit)? = null,
) {
    // Only a denied permission reacts to clicks
    val rowModifier =
        if (onClick == null || checked != false) {
            // For example, an onClick with checked null or true lands here, so taps on the row do
            // nothing.
            Modifier
        } else {
            // Because indication is null below, there is no press ripple, so a tap shows no visual
            // feedback beyond what onClick itself does.
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick,
            )
        }

    // rowModifier is applied after background and before padding, so the click area covers the
    // full rounded card, padding included.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    CdgZigColor.color12,
                    RoundedCornerShape(MaterialTheme.getSpacing().medium),
                )
                .then(rowModifier)
                .padding(
                    MaterialTheme.getSpacing().medium,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all width left after the checkbox, so long text wraps instead
        // of pushing the badge off the row.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = MaterialTheme.getSpacing().small),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.getSpacing().iconSize),
                    tint = CdgZigColor.color11,
                )
                Text(
                    text = title,
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.titleSmall,
                )
            }
            Text(
                modifier = Modifier.padding(top = 3.dp),
                text = description,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium,
            )
        }
        // Receives only the checked flag; taps are handled by the row, never by the badge.
        PermissionCheckbox(checked = checked)
    }
}
