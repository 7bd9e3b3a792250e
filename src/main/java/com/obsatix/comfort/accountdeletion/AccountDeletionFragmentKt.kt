/*
 * Reusable Compose message dialog with an optional title, an optional message and an optional slot
 * for actions or other content. The parts are stacked and centred in a Column with a rounded
 * background and 24dp padding, inside a platform Dialog. Any dismiss request, such as back or a
 * tap outside, goes to onDismiss, and the caller decides whether to stop showing the dialog. A
 * null or blank title or message is left out entirely rather than drawn as empty text.
 */
package com.obsatix.comfort.accountdeletion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner

@Composable
internal fun MessageDialog(
    title: String? = null,
    message: String? = null,
    content: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(MaterialTheme.corner.medium)
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (!title.isNullOrBlank()) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.headlineSmall,
                    color = CdgZigColor.color10
                )
                // The 10dp gap is added only when both a title and a message are shown, so a title
                // on its own has nothing trailing it.
                if (!message.isNullOrBlank()) Spacer(modifier = Modifier.height(10.dp))
            }

            if (!message.isNullOrBlank()) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = message,
                    textAlign = TextAlign.Center,
                    style = CdgZigTextStyle.bodyMedium,
                    color = CdgZigColor.color10
                )
            }

            // This 24dp spacer is drawn even when content is null, so a dialog with only text
            // still gets extra space below it on top of the padding.
            Spacer(Modifier.height(24.dp))
            content?.invoke()
        }
    }
}
