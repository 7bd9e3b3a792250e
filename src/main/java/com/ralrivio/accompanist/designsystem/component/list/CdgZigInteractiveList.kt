package com.ralrivio.accompanist.designsystem.component.list

import androidx.compose.material3.MaterialTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.cdg_comfortconnect.R

/**
 * A row component for interactive lists.
 *
 * The row itself handles no clicks.
 *
 * @param modifier The modifier to be applied to the row.
 * @param uiData The data to display in the row.
 * @param type The visual style of the item (Emphasis or Normal).
 * @param showChevron Whether to show a chevron icon at the end of the row.
 * @param leadingContent An optional composable to display at the beginning of the row.
 */
@Composable
fun CdgZigInteractiveItem(
    modifier: Modifier = Modifier,
    uiData: CdgZigInteractiveItemUiData,
    type: CdgZigInteractiveItemType,
    showChevron: Boolean = false,
    leadingContent: @Composable (() -> Unit)? = null
) {
    val colors = ColorPalette
    val spacing = MaterialTheme.spacing

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The gap is added only together with leading content, so a row without it starts flush.
        if (leadingContent != null) {
            leadingContent()
            Spacer(modifier = Modifier.width(spacing.small))
        }

        // weight(1f) gives this column all remaining width, pushing the trailing texts and the
        // chevron to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val titleStyle = if (type == CdgZigInteractiveItemType.Emphasis) {
                CdgZigTextStyle.titleLarge
            } else {
                CdgZigTextStyle.titleSmall
            }
            Text(
                text = uiData.title,
                color = colors.textPrimary,
                style = titleStyle
            )
            // Null, empty and whitespace-only subtitles are all skipped, so no blank line takes up
            // height.
            if (!uiData.subtitle.isNullOrBlank()) {
                Text(
                    text = uiData.subtitle,
                    color = colors.textSecondary,
                    style = CdgZigTextStyle.labelMedium
                )
            }
        }

        // Right Content
        if (!uiData.trailingTitle.isNullOrBlank() || !uiData.trailingSubtitle.isNullOrBlank()) {
            // The gap and the trailing column appear only when at least one trailing text is
            // non-blank. Each text is then checked on its own.
            Spacer(modifier = Modifier.width(spacing.small))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                if (!uiData.trailingTitle.isNullOrBlank()) {
                    Text(text = uiData.trailingTitle, color = colors.textPrimary, style = CdgZigTextStyle.labelLarge)
                }
                if (!uiData.trailingSubtitle.isNullOrBlank()) {
                    Text(text = uiData.trailingSubtitle, color = colors.textSecondary, style = CdgZigTextStyle.labelMedium)
                }
            }
        }

        if (showChevron) {
            Spacer(modifier = Modifier.width(spacing.small))
            // The ic_chevron_down drawable is drawn at 16dp and turned a quarter turn
            // counterclockwise so it points toward the row's end. A null
            // contentDescription gives screen readers no label for it.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp).rotate(-90f),
                tint = colors.iconTint
            )
        }
    }
}
