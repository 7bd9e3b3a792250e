/*
 * Declares the Room queries on the messages table that the local data source calls. Every read and
 * the delete are limited to one channelId, but the status update is not. List reads sort newest
 * first by publishedAt. Observe methods return Flows that Room re-runs when the table changes,
 * while one-shot reads and writes suspend.
 */
package com.ralrivio.zigkit.iam.core_implementation.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.zigkit.iam.core_implementation.database.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal interface MessageDao {

    /**
     * If more than one row matches the channel and id, LIMIT 1 after the descending sort returns
     * the one with the latest publishedAt; no match gives null.
     */
    @Query("SELECT * FROM messages WHERE channelId = :channelId AND id = :messageId ORDER BY publishedAt DESC LIMIT 1")
    suspend fun getMessage(channelId: String, messageId: String): MessageEntity?

    @Query("SELECT * FROM messages WHERE channelId = :channelId AND id <> '' ORDER BY publishedAt DESC LIMIT :limit")
    fun observeMessages(channelId: String, limit: Int): Flow<List<MessageEntity>>

    /**
     * Unlike getMessagesByStatus, this also requires fromId to equal currentUserId, so it emits
     * only that user's messages in the channel, with no row limit.
     */
    @Query("SELECT * FROM messages WHERE channelId = :channelId AND fromId = :currentUserId AND id <> '' AND status = :status ORDER BY publishedAt DESC")
    fun observeMessagesByStatus(
        channelId: String,
        status: MessageEntity.Status,
        currentUserId: String
    ): Flow<List<MessageEntity>>

    @Query("SELECT * FROM messages WHERE channelId = :channelId AND id <> '' AND status = :status ORDER BY publishedAt DESC")
    suspend fun getMessagesByStatus(channelId: String, status: MessageEntity.Status): List<MessageEntity>

    @Query("SELECT * FROM messages WHERE channelId = :channelId AND id <> '' AND type = :type ORDER BY publishedAt DESC")
    suspend fun getMessagesByType(channelId: String, type: MessageEntity.Type): List<MessageEntity>

    /**
     * Every row published exactly at publishedAt takes the given status. Unpublished rows all
     * carry -1, so passing -1 sets them all.
     */
    @Query("UPDATE messages SET status = :status WHERE publishedAt = :publishedAt")
    suspend fun updateMessagesStatus(publishedAt: Long, status: MessageEntity.Status)

    /**
     * With REPLACE, a row whose primary key matches a stored one overwrites it instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<MessageEntity>)

    /**
     * When no row matches both channel and id, nothing is deleted and no error is raised.
     */
    @Query("DELETE FROM messages WHERE channelId = :channelId AND id = :messageId")
    suspend fun deleteMessage(channelId: String, messageId: String)
}
