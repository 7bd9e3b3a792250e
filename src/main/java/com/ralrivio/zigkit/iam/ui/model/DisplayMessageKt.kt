/*
 * Converts a domain Message into its display form. Sender, type, content and status each go
 * through their own converter, and the timestamps become one "hh:mm a" string. The enum mappings
 * are when-expressions with no else branch, so adding a domain constant stops compilation until it
 * is mapped.
 */
package com.ralrivio.zigkit.iam.ui.model

import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import com.ralrivio.zigkit.iam.domain.model.Message

/**
 * Arguments are positional, so they must follow the DisplayMessage constructor order. A
 * publishedAt of zero or below counts as unpublished.
 */
fun Message.toDisplayMessage(dateFormatter: DateFormatter): DisplayMessage {
    return DisplayMessage(
        id,
        channelId,
        sender.toDisplayUser(),
        type.toDisplayType(),
        content.toDisplayMessageContent(),
        status.toDisplayStatus(),
        isAutomated,
        // Prefer the publish time token; fall back to the creation time when not yet published
        if (publishedAt > 0L) dateFormatter.formatTimeToken(publishedAt, "hh:mm a") else dateFormatter.format(createdAt, "hh:mm a")
    )
}

fun Message.Status.toDisplayStatus(): DisplayMessage.Status {
    return when(this) {
        Message.Status.Sending -> DisplayMessage.Status.Sending
        Message.Status.Sent -> DisplayMessage.Status.Sent
        Message.Status.Seen -> DisplayMessage.Status.Seen
        Message.Status.Failed -> DisplayMessage.Status.SendError
    }
}

fun Message.Type.toDisplayType(): DisplayMessage.Type {
    return when(this) {
        Message.Type.Text -> DisplayMessage.Type.Text
        Message.Type.Image -> DisplayMessage.Type.Image
        Message.Type.File -> DisplayMessage.Type.File
        Message.Type.Audio -> DisplayMessage.Type.Audio
    }
}
