/*
 * Builds new outgoing messages for a channel. Both factories take a fresh id from IAMHelper, stamp
 * the current time, mark the message Sending and not automated, and set publishedAt to -1.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

import com.ralrivio.zigkit.iam.domain.model.Attachment
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.MessageContent
import com.ralrivio.zigkit.iam.domain.model.User

/**
 * Unlike the text factory, it stores the given attachments next to the text and types the message
 * as Image.
 */
internal fun Message.Companion.createImageMessage(
    text: String,
    attachments: List<Attachment>,
    sender: User,
    channelId: String,
): Message {
    val id = IAMHelper.generateId()
    val message = Message(
        id = id,
        channelId = channelId,
        sender = sender,
        type = Message.Type.Image,
        content = MessageContent(
            text = text,
            attachments = attachments
        ),
        status = Message.Status.Sending,
        isAutomated = false,
        createdAt = IAMHelper.getCurrentTimeMillis(),
        publishedAt = -1L
    )
    return message
}

internal fun Message.Companion.createTextMessage(
    text: String,
    sender: User,
    channelId: String,
): Message {
    val id = IAMHelper.generateId()
    val message = Message(
        id = id,
        channelId = channelId,
        sender = sender,
        type = Message.Type.Text,
        content = MessageContent(text),
        status = Message.Status.Sending,
        isAutomated = false,
        createdAt = IAMHelper.getCurrentTimeMillis(),
        publishedAt = -1L
    )
    return message
}
