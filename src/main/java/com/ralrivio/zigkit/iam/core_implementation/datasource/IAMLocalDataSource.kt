/*
 * Declares the contract for storing domain Messages on the device, keyed by channel and message
 * id. Callers pass Message, Message.Status and Message.Type, and the implementation turns them
 * into database forms.
 */
package com.ralrivio.zigkit.iam.core_implementation.datasource

import com.ralrivio.zigkit.iam.core_implementation.database.entity.MessageEntity
import com.ralrivio.zigkit.iam.domain.model.Message
import kotlinx.coroutines.flow.Flow

internal interface IAMLocalDataSource {
    suspend fun getMessage(channelId: String, messageId: String): Message?
    fun observeMessages(channelId: String, limit: Int): Flow<List<Message>>
    /**
     * Unlike the other reads, this one emits database entity rows rather than Message objects, and
     * only rows sent by currentUserId.
     */
    fun observeMessagesByStatus(channelId: String, status: Message.Status, currentUserId: String): Flow<List<MessageEntity>>
    suspend fun getMessagesByStatus(channelId: String, status: Message.Status): List<Message>
    suspend fun getMessagesByType(channelId: String, type: Message.Type): List<Message>
    suspend fun saveMessages(messages: List<Message>)
    suspend fun saveMessage(message: Message)
    suspend fun deleteMessage(channelId: String, messageId: String)
    /**
     * Rows whose publishedAt equals timeToken take the given status.
     */
    suspend fun updateMessagesStatus(timeToken: Long, status: Message.Status)
}
