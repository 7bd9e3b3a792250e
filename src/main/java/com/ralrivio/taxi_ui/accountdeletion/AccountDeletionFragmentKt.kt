/*
 * Shows a centered modal dialog with an optional title, an optional message and optional
 * caller-supplied content. The title and message each render only when non-blank, stacked top to
 * bottom with theme colors and typography. Caller content always sits last, below a fixed gap.
 */
package com.ralrivio.taxi_ui.accountdeletion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.ralrivio.accompanist.designsystem.theme.getCorner

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
@Composable
private fun MessageDialog(
    title: String? = null,
    message: String? = null,
    content: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit
) {
    // The dialog never closes itself: onDismiss runs on back press or an outside tap, and the
    // caller must then remove this composable from composition.
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .background(
                    color = AppColors.background,
                    shape = RoundedCornerShape(getCorner(CdgTheme).cornerSize)
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            if (!title.isNullOrBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.text,
                    textAlign = TextAlign.Center,
                    style = AppTypography.title
                )
                // The 10dp gap is added only when a message follows, so a dialog with only a title
                // has no stray space before the 24dp gap.
                if (!message.isNullOrBlank()) {
                    Spacer(Modifier.height(10.dp))
                }
            }
            if (!message.isNullOrBlank()) {
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.text,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body
                )
            }

            // This 24dp gap is always emitted, even when content is null or when both the title
            // and the message are blank.
            Spacer(Modifier.height(24.dp))

            content?.invoke()
        }
    }
}
