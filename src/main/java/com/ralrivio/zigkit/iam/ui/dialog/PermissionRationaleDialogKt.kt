/*
 * Shows a modal permission message with two full-width buttons, and composes it only while
 * isVisible is true. The caller owns visibility: nothing here changes isVisible, so the dialog
 * stays on screen until the caller passes false. The Go to Settings button forwards to
 * onSettingsClick. The OK button, the back key and a tap outside all go to onDismissRequest, so
 * the caller can treat every way of closing the same.
 */
package com.ralrivio.zigkit.iam.ui.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.zigkit.iam.ui.theme.borderColor
import com.ralrivio.zigkit.iam.ui.theme.primaryColor
import com.ralrivio.zigkit.iam.ui.theme.titleColor

@Composable
fun PermissionRationaleDialog(
    text: String = "",
    isVisible: Boolean = false,
    onDismissRequest: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // When isVisible is false nothing is composed at all, so hiding the dialog means recomposing
    // with false, usually from inside one of the two callbacks.
    if (isVisible) {
        // With default dialog properties, a back press or a tap outside the surface calls
        // onDismissRequest, the same lambda the OK button uses.
        Dialog(onDismissRequest = onDismissRequest) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = Color.White
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message is shown in bold body-large type in the theme's title color,
                    // with no line limit, so long text makes the dialog taller.
                    Text(
                        text = text, style = MaterialTheme.typography.bodyLarge.copy(
                            color = titleColor(), fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.size(20.dp))
                    // This button only calls onSettingsClick and does not close the dialog, so the
                    // caller must also hide it if it should disappear.
                    filledButtonSimple(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        onClick = onSettingsClick,
                        colors = CdgZigButtonDefaults.filledButtonColors(primaryColor()),
                        text = {
                            Text(text = "Go to Settings")
                        }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    // OK reuses onDismissRequest rather than a separate callback, so dismissing in
                    // any way runs the same caller code.
                    outlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        stroke = BorderStroke(1.dp, borderColor()),
                        onClick = onDismissRequest,
                        text = {
                            Text(text = "OK")
                        }
                    )
                }
            }
        }
    }
}
