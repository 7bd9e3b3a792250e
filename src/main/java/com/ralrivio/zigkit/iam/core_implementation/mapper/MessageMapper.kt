/*
 * Translates between PubNub payloads and the domain Message model, decoding JSON bodies with the
 * injected Json instance. Live messages, live file events and fetched history items each enter
 * through their own parse method. Parse failures are caught and turned into null, a default status
 * or an empty list instead of being thrown. Outgoing messages go the other way through
 * toMessageDataItem and toFileMessageDataItem, which turn millisecond values into seconds. Status
 * arrives separately as a JSON message action: parseMessageStatus matches its name ignoring case,
 * while parseFetchedMessage needs the exact name.
 */
package com.ralrivio.zigkit.iam.core_implementation.mapper

import com.ralrivio.zigkit.iam.core_implementation.model.FileMessageDataItem
import com.ralrivio.zigkit.iam.core_implementation.model.HistoryFileMessageDataItem
import com.ralrivio.zigkit.iam.core_implementation.model.MessageActionDataItem
import com.ralrivio.zigkit.iam.core_implementation.model.MessageDataItem
import com.ralrivio.zigkit.iam.core_implementation.util.IAMHelper
import com.ralrivio.zigkit.iam.domain.model.Attachment
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.MessageContent
import com.ralrivio.zigkit.iam.domain.model.User
import com.pubnub.api.models.consumer.history.HistoryMessageType
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
internal class MessageMapper(private val json: Json) {

    /**
     * Returns null for any decoding failure, without logging, so callers fall back to their own
     * default status.
     */
    private fun decodeMessageAction(actionString: String): MessageActionDataItem? {
        return try {
            json.decodeFromString<MessageActionDataItem>(actionString)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Turns a decoded text payload into a domain Message. timeToken becomes publishedAt, and it
     * also becomes createdAt when createdTime is absent. Missing ids, channel or text become empty
     * strings.
     */
    private fun MessageDataItem.toMessage(timeToken: Long): Message? {
        // This match is case-sensitive, unlike the AUTOMATIC check below, which ignores case.
        if (type == "IMAGE_UPLOAD") return null

        return Message(
            id = messageId.orEmpty(),
            channelId = channel.orEmpty(),
            sender = User(userId.orEmpty()),
            type = Message.Type.Text,
            content = MessageContent(content.orEmpty()),
            status = Message.Status.Sent,
            isAutomated = type.equals("AUTOMATIC", ignoreCase = true),
            // createdTime is in seconds
            createdAt = createdTime?.let { (it * 1000).toLong() } ?: timeToken,
            publishedAt = timeToken
        )
    }

    /**
     * Builds the payload that goes with an uploaded file. It holds the message id, sender id and
     * status name, a flag that is true only with more than one attachment, a value from
     * IAMHelper.generateId, and IAMHelper.getCurrentTimeMillis() divided by 1000.0, so 1500
     * becomes 1.5.
     */
    fun toFileMessageDataItem(value: Message): FileMessageDataItem {
        return FileMessageDataItem(
            value.id,
            value.sender.id,
            value.status.name,
            value.content.attachments.size > 1,
            IAMHelper.generateId(),
            IAMHelper.getCurrentTimeMillis().div(1000.0)
        )
    }

    /**
     * Converts one history item into a Message. It returns null for types other than Message and
     * File, for an IMAGE_UPLOAD text payload, or when any step throws. channelId is used only for
     * file items, because text items take the channel from their own payload.
     */
    fun parseFetchedMessage(value: PNFetchMessageItem, channelId: String): Message? {
        return try {
            // The first value string under the receipt action holds the JSON status action. Absent
            // actions, undecodable JSON or a missing messageStatus all leave the status at Sent.
            val actionString = value.actions?.get("receipt")?.keys?.firstOrNull()
            val messageAction = actionString?.let(::decodeMessageAction)
            // valueOf needs an exact constant name, so any other name throws, and the outer catch
            // then returns null for the whole item.
            val messageStatus = messageAction?.messageStatus
                ?.let { Message.Status.valueOf(it) }
                ?: Message.Status.Sent

            when (value.messageType) {
                HistoryMessageType.Message -> {
                    // The receipt status replaces the Sent that toMessage sets, and a missing
                    // timetoken becomes -1.
                    val message = json.decodeFromString<MessageDataItem>(value.message.toString())
                    message.toMessage(value.timetoken ?: -1L)?.copy(status = messageStatus)
                }

                // File history items always become Image messages with empty text and one
                // attachment built positionally from null and the file's id, name and size.
                // createdAt comes from the inner message's createdTime in seconds, with the
                // timetoken as fallback.
                HistoryMessageType.File -> {
                    val historyMessage =
                        json.decodeFromString<HistoryFileMessageDataItem>(value.message.toString())
                    Message(
                        id = historyMessage.message?.messageId.orEmpty(),
                        channelId = channelId,
                        sender = User(historyMessage.message?.userId.orEmpty()),
                        type = Message.Type.Image,
                        content = MessageContent(
                            text = "",
                            attachments = listOf(
                                Attachment(
                                    null,
                                    historyMessage.file?.id,
                                    historyMessage.file?.name,
                                    historyMessage.file?.size
                                )
                            )
                        ),
                        status = messageStatus,
                        isAutomated = false,
                        createdAt = historyMessage.message?.createdTime?.let { (it * 1000).toLong() }
                            ?: (value.timetoken ?: -1L),
                        publishedAt = value.timetoken ?: -1L
                    )
                }

                else -> null
            }
        } catch (e: Exception) {
            Timber.tag("IAM:MessageMapper").e(e)
            null
        }
    }

    /**
     * Null covers both a payload that fails to decode and an IMAGE_UPLOAD payload.
     */
    fun parseMessageResult(value: PNMessageResult): Message? {
        return parseMessageDataItem(value)?.toMessage(value.timetoken ?: -1L)
    }

    /**
     * Maps a live file event to an Image message with status Sent. Its single attachment takes
     * url, id and name from the event's file and has no size. Ids and timing come from the event's
     * JSON, decoded as the same FileMessageDataItem shape that toFileMessageDataItem builds.
     */
    fun parseFileEvent(value: PNFileEventResult): Message? {
        return try {
            val historyMessage =
                json.decodeFromString<FileMessageDataItem>(value.jsonMessage.toString())
            Message(
                id = historyMessage.messageId.orEmpty(),
                channelId = value.channel,
                sender = User(historyMessage.userId.orEmpty()),
                type = Message.Type.Image,
                content = MessageContent(
                    text = "",
                    attachments = listOf(
                        Attachment(
                            value.file.url,
                            value.file.id,
                            value.file.name,
                            null
                        )
                    )
                ),
                status = Message.Status.Sent,
                isAutomated = false,
                createdAt = historyMessage.createdTime?.let { (it * 1000).toLong() }
                    ?: (value.timetoken ?: -1L),
                publishedAt = value.timetoken ?: -1L
            )
        } catch (e: Exception) {
            Timber.tag("IAM:MessageMapper").e(e)
            null
        }
    }

    /**
     * Inverse of the text path in toMessage: createdAt in milliseconds is sent as seconds, so 1500
     * becomes 1.5, which toMessage multiplies back to 1500.
     */
    fun toMessageDataItem(value: Message): MessageDataItem {
        return MessageDataItem(
            messageId = value.id,
            content = value.content.text,
            channel = value.channelId,
            userId = value.sender.id,
            createdTime = value.createdAt.div(1000.0)
        )
    }

    /**
     * Decodes the raw body of a live message event, and any failure is logged and returns null.
     */
    fun parseMessageDataItem(value: PNMessageResult): MessageDataItem? {
        return try {
            json.decodeFromString<MessageDataItem>(value.message.toString())
        } catch (e: Exception) {
            Timber.tag("IAM:MessageMapper").e(e)
            null
        }
    }

    /**
     * Decodes a status action and matches its messageStatus against the Status names ignoring
     * case, so "seen" gives Seen. A missing field, an unknown name or invalid JSON all give
     * Sending.
     */
    fun parseMessageStatus(value: String): Message.Status {
        return try {
            json.decodeFromString<MessageActionDataItem>(value).messageStatus?.let { statusName ->
                Message.Status.entries.firstOrNull { it.name.equals(statusName, ignoreCase = true) }
            } ?: Message.Status.Sending
        } catch (e: Exception) {
            Timber.tag("IAM:MessageMapper").e(e)
            Message.Status.Sending
        }
    }

    /**
     * Reads the channel's custom metadata and picks driverPresets or passengerPresets according to
     * isDriver. The value must be a JSON array string, for example ["a","b"] gives two presets. A
     * missing map or key, a non-string value or bad JSON gives an empty list.
     */
    fun parseChannelPresets(value: PNChannelMetadataResult, isDriver: Boolean): List<String> {
        return try {
            Timber.d("PNChannelMetadataResult: ${value.data}")
            val customMap = value.data?.custom as? Map<*, *> ?: return emptyList()
            Timber.d("PNChannelMetadataResult result map: $customMap")

            val key = if (isDriver) "driverPresets" else "passengerPresets"
            val presetsJson = (customMap[key] as? String) ?: return emptyList()

            json.decodeFromString<List<String>>(presetsJson)
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }
}
