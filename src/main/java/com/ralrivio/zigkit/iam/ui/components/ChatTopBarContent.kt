/*
 * Draws the chat top bar: a surface row with a back button, a title and optional subtitle stacked
 * in a column, and an optional call button. All text and the call flag come from ChatTopBarState.
 * Clicks are handed to the caller's onBackClick and onCallClick, so the bar holds no state of its
 * own.
 */
package com.ralrivio.zigkit.iam.ui.components

import com.ralrivio.zigkit.iam.ui.components.ComposableSingletons.ChatTopBarKt.topBarNavigateUpIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.iconButton
import com.ralrivio.zigkit.iam.ui.state.ChatTopBarState

@Composable
fun ChatTopBar(
    state: ChatTopBarState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onCallClick: () -> Unit,
) {
    // The 56dp is only a minimum, so the bar can grow taller when the title, the subtitle and the
    // 8dp vertical padding need more room.
    Surface(
        modifier = modifier.heightIn(min = 56.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Navigation icon (Back)
            Spacer(Modifier.width(4.dp))
            IconButton(
                onClick = onBackClick
            ) {
                topBarNavigateUpIcon()
            }
            Spacer(Modifier.width(8.dp))
            // weight(1f) makes the column take all width left between the back button and the
            // row's end. This pushes any call button to the end edge.
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = state.title,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A subtitle that is empty or only whitespace is not drawn. The title then sits
                // alone at the top of the column.
                if (state.subtitle.isNotBlank()) {
                    Text(
                        text = state.subtitle,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // When enabledCallFeature is false the call button is not composed at all, so
            // onCallClick can never be invoked.
            if (state.enabledCallFeature) {
                iconButton(
                    onClick = onCallClick,
                    icon = Icons.Filled.Phone
                )
            }
        }
    }
}
