/*
 * Shows a modal error message with a single OK button, drawn only while the caller's visible flag
 * is true. Both OK and the system back gesture call the same onDismissRequest, and taps outside
 * are ignored. The dialog never hides itself, so the caller must react to onDismissRequest by
 * setting visible to false.
 */
package com.ralrivio.zigkit.iam.ui.dialog

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.zigkit.iam.ui.theme.errorTextColor
import com.ralrivio.zigkit.iam.ui.theme.primaryButtonColor

/**
 * The defaults leave it hidden with an empty message; onDismissRequest has no default because the
 * dialog has no other way to report closing.
 */
@Composable
fun ErrorDialog(
    message: String = "",
    visible: Boolean = false,
    onDismissRequest: () -> Unit,
) {
    // When false nothing is emitted, so the Dialog leaves composition and its window closes.
    if (visible) {
        // Outside taps are switched off; back press keeps the Dialog default and still reaches
        // onDismissRequest.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnClickOutside = false,
            ),
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = Color.White,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Message is centered and colored by the theme's error color; a "\n" in it
                    // breaks the line, as the large-image text does.
                    Text(
                        message,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = errorTextColor(),
                            fontWeight = FontWeight.SemiBold,
                        ),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.size(20.dp))
                    // OK reuses onDismissRequest, so the button and back press close through the
                    // same path.
                    filledButtonSimple(
                        onClick = onDismissRequest,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CdgZigButtonDefaults.filledButtonColors(primaryButtonColor()), text = {
                        Text("OK")
                    })
                }
            }
        }
    }
}
