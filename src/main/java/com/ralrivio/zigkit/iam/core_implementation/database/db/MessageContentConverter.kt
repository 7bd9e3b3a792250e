package com.ralrivio.zigkit.iam.core_implementation.database.db

import androidx.room.TypeConverter
import com.ralrivio.zigkit.iam.core_implementation.database.entity.MessageEntity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** A message's content (text and attachments) is stored as one JSON column. */
internal class MessageContentConverter {
    @TypeConverter
    fun fromContent(content: MessageEntity.Content): String = Json.encodeToString(content)

    @TypeConverter
    fun toContent(value: String): MessageEntity.Content = Json.decodeFromString(value)
}
