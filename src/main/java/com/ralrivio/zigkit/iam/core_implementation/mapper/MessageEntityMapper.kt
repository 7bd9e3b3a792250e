/*
 * Converts messages between the Room entity form and the domain model, field by field in both
 * directions. The enum conversions use exhaustive when expressions, so adding a status or type
 * constant on either side stops compilation until both directions handle it. Content and
 * attachments are rebuilt as new objects. A sender is reduced to its id when stored and comes back
 * as a User holding only that id.
 */
package com.ralrivio.zigkit.iam.core_implementation.mapper

import com.ralrivio.zigkit.iam.core_implementation.database.entity.MessageEntity
import com.ralrivio.zigkit.iam.domain.model.Attachment
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.MessageContent
import com.ralrivio.zigkit.iam.domain.model.User

/**
 * Keeps the order and size of the list, and an empty list maps to an empty list.
 */
internal fun List<MessageEntity>.toMessageList(): List<Message> = map { it.toMessage() }

private fun MessageEntity.Attachment.toAttachment(): Attachment = Attachment(
    fileUri = fileUri,
    fileName = fileName,
    fileSize = fileSize,
    url = url,
    fileId = fileId
)

internal fun MessageEntity.Status.toMessageStatus(): Message.Status = when (this) {
    MessageEntity.Status.Sending -> Message.Status.Sending
    MessageEntity.Status.Sent -> Message.Status.Sent
    MessageEntity.Status.Seen -> Message.Status.Seen
    MessageEntity.Status.Failed -> Message.Status.Failed
}


/**
 * The entity keeps only senderId, so the rebuilt User carries nothing but the id. createdAt and
 * publishedAt pass through unchanged, in whatever units the entity holds.
 */
internal fun MessageEntity.toMessage(): Message = Message(
    id = messageId,
    channelId = channelId,
    sender = User(id = senderId),
    type = when (type) {
        MessageEntity.Type.Text -> Message.Type.Text
        MessageEntity.Type.Image -> Message.Type.Image
        MessageEntity.Type.File -> Message.Type.File
        MessageEntity.Type.Audio -> Message.Type.Audio
    },
    content = MessageContent(
        text = content.text,
        attachments = content.attachments.map { it.toAttachment() }
    ),
    status = status.toMessageStatus(),
    isAutomated = isAutomated,
    createdAt = createdAt,
    publishedAt = publishedAt
)

private fun Attachment.toEntityAttachment(): MessageEntity.Attachment =
    MessageEntity.Attachment(
        fileUri = fileUri,
        fileName = fileName,
        fileSize = fileSize,
        url = url,
        fileId = fileId
    )

internal fun Message.Status.toEntityStatus(): MessageEntity.Status = when (this) {
    Message.Status.Sending -> MessageEntity.Status.Sending
    Message.Status.Sent -> MessageEntity.Status.Sent
    Message.Status.Seen -> MessageEntity.Status.Seen
    Message.Status.Failed -> MessageEntity.Status.Failed
}

internal fun Message.Type.toEntityType(): MessageEntity.Type = when (this) {
    Message.Type.Text -> MessageEntity.Type.Text
    Message.Type.Image -> MessageEntity.Type.Image
    Message.Type.File -> MessageEntity.Type.File
    Message.Type.Audio -> MessageEntity.Type.Audio
}

/**
 * Inverse of toMessage: every field written here is read back there, while any sender data beyond
 * the id is not stored.
 */
internal fun Message.toEntity(): MessageEntity = MessageEntity(
    messageId = id,
    channelId = channelId,
    senderId = sender.id,
    type = type.toEntityType(),
    content = MessageEntity.Content(
        text = content.text,
        attachments = content.attachments.map { it.toEntityAttachment() }
    ),
    status = status.toEntityStatus(),
    isAutomated = isAutomated,
    createdAt = createdAt,
    publishedAt = publishedAt
)
