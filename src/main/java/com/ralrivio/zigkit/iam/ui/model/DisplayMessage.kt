/*
 * Describes a chat message for the UI: sender, kind, content, delivery status, automation flag and
 * timestamp. Every field has a default, so it can be built or deserialized with missing values.
 * Each delivery status carries its own icon resource and tint color.
 */
package com.ralrivio.zigkit.iam.ui.model

import androidx.compose.ui.graphics.Color
import com.ralrivio.zigkit.iam.ui.R
import com.ralrivio.zigkit.iam.ui.theme.MessageErrorColor
import com.ralrivio.zigkit.iam.ui.theme.MessageSeenColor
import com.ralrivio.zigkit.iam.ui.theme.MessageSentColor
import kotlinx.serialization.Serializable

@Serializable
data class DisplayMessage(
    val id: String = "",
    val channelId: String = "",
    val sender: DisplayUser = DisplayUser(),
    val type: Type = Type.Text,
    val content: DisplayMessageContent = DisplayMessageContent(),
    val status: Status = Status.Sending,
    val isAutomated: Boolean = false,
    val timestamp: String = "",
) {
    enum class Type {
        Text, Image, File, Audio
    }

    // An icon of -1 means no status icon is shown
    enum class Status(val icon: Int, val color: Color) {
        Sending(-1, Color.Gray),
        Sent(R.drawable.ic_status_sent, MessageSentColor),
        /**
         * Sent and Seen use the same drawable, so only the tint color tells them apart.
         */
        Seen(R.drawable.ic_status_sent, MessageSeenColor),
        SendError(R.drawable.ic_status_error, MessageErrorColor),
    }
}
