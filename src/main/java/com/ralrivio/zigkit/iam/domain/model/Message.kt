/*
 * Chat message model holding its sender, content, type, delivery status, automated flag and
 * creation and publish timestamps.
 */
package com.ralrivio.zigkit.iam.domain.model

data class Message(
    val id: String,
    val channelId: String,
    val sender: User,
    val type: Type,
    val content: MessageContent,
    val status: Status,
    val isAutomated: Boolean,
    val createdAt: Long,
    val publishedAt: Long
) {
    enum class Type { Text, Image, File, Audio }
    enum class Status { Sending, Sent, Seen, Failed }

    /**
     * This empty companion lets extension functions be declared on Message itself.
     */
    companion object
}
