/*
 * Defines one row of the Room "messages" table, with the text and attachments nested in a
 * serializable Content value.
 */
package com.ralrivio.zigkit.iam.core_implementation.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey @ColumnInfo(name = "id") val messageId: String,
    val channelId: String,
    @ColumnInfo(name = "fromId") val senderId: String,
    val type: Type,
    val content: Content,
    val status: Status,
    val isAutomated: Boolean,
    val createdAt: Long,
    val publishedAt: Long
) {
    @Serializable
    data class Content(
        val text: String,
        val attachments: List<Attachment>
    )

    /**
     * Every attachment field is nullable, so readers must handle any of them being absent.
     */
    @Serializable
    data class Attachment(
        val fileUri: String?,
        val fileName: String?,
        val fileSize: Long?,
        val url: String?,
        val fileId: String?
    )

    enum class Type {
        Text, Image, File, Audio
    }

    enum class Status {
        Sending, Sent, Seen, Failed
    }
}
