package com.ralrivio.core.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Top bar content of [ComposeWebView]. Renders a full-width header with:
 * - the optional [title], centred, only when [title] is non-null,
 * - an icon button with the close icon that forwards the tap to [onBackPressed].
 */
internal class TopBarActions(
    private val title: String?,
    private val onBackPressed: () -> Unit,
    private val colorSecondary: Color,
) : @Composable (RowScope) -> Unit {
    /**
     * Header body; reads [title], [onBackPressed] and [colorSecondary] from the constructor.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Box stacks its children, so the title and the close button are placed independently
        // within the same 64dp-tall area and can overlap.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(64.dp),
        ) {
            // A null title leaves only the close button. An empty string still composes a Text.
            if (title != null) {
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .padding(vertical = 8.dp)
                            .align(Alignment.Center),
                    color = colorSecondary,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.body2,
                )
            }
            // Declared after the title, so it is drawn above the title where the two overlap. The
            // tap goes to onBackPressed, not to the page's history.
            IconButton(
                modifier =
                    Modifier
                        .align(Alignment.BottomEnd),
                onClick = { onBackPressed() },
            ) {
                // invoke() is called inside the button's content lambda, so the icon composes as
                // the button's content.
                CloseIconContent(colorSecondary).invoke()
            }
        }
    }
}
