/*
 * A stateless composer field: the caller owns the text through value and onValueChange, and this
 * composable only reports edits and send taps.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.zigkit.iam.ui.components.ComposableSingletons.MessageInputFieldKt.sendIcon

/**
 * The composer's text field, with a send button that shows once there is text to send.
 */
@Composable
fun MessageInputField(
    value: String,
    onValueChange: (String) -> Unit,
    onSendMessage: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The trailing icon is null for empty or whitespace-only text such as "  ", so no send button
    // appears; maxLines = 4 lets the field grow to four lines before it scrolls.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text("Type a message") },
        trailingIcon = if (value.isNotBlank()) {
            { IconButton(onClick = onSendMessage) { sendIcon() } }
        } else null,
        shape = RoundedCornerShape(24.dp),
        maxLines = 4,
        interactionSource = interactionSource,
    )
}
