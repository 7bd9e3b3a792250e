/*
 * Implements the local message store by passing each call to MessageDao. Domain values are
 * converted to entity form on the way in, and entity rows are turned back into Message on the way
 * out. Flow results are mapped on every emission, so each list Room pushes arrives already
 * converted. Koin's @Single keeps one instance per container, which shares the injected DAO.
 */
package com.ralrivio.zigkit.iam.core_implementation.datasource

import com.ralrivio.zigkit.iam.core_implementation.database.dao.MessageDao
import com.ralrivio.zigkit.iam.core_implementation.mapper.toEntity
import com.ralrivio.zigkit.iam.core_implementation.mapper.toEntityStatus
import com.ralrivio.zigkit.iam.core_implementation.mapper.toEntityType
import com.ralrivio.zigkit.iam.core_implementation.mapper.toMessage
import com.ralrivio.zigkit.iam.core_implementation.mapper.toMessageList
import com.ralrivio.zigkit.iam.domain.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
internal class IAMLocalDataSourceImpl(
    private val messageDao: MessageDao,
) : IAMLocalDataSource {

    /**
     * A missing row gives null through the safe call, and the mapper is not invoked.
     */
    override suspend fun getMessage(channelId: String, messageId: String): Message? =
        messageDao.getMessage(channelId, messageId)?.toMessage()

    override fun observeMessages(channelId: String, limit: Int): Flow<List<Message>> =
        messageDao.observeMessages(channelId, limit).map { it.toMessageList() }

    /**
     * Only the status is converted here, so the emitted lists stay as MessageEntity, as the
     * interface declares.
     */
    override fun observeMessagesByStatus(
        channelId: String,
        status: Message.Status,
        currentUserId: String
    ) = messageDao.observeMessagesByStatus(channelId, status.toEntityStatus(), currentUserId)

    override suspend fun getMessagesByStatus(
        channelId: String,
        status: Message.Status
    ) = messageDao.getMessagesByStatus(channelId, status.toEntityStatus()).toMessageList()

    override suspend fun getMessagesByType(
        channelId: String,
        type: Message.Type
    ) = messageDao.getMessagesByType(channelId, type.toEntityType()).toMessageList()

    override suspend fun saveMessages(messages: List<Message>) {
        // The whole list is converted first and written in one insert call, and an empty list
        // still reaches the DAO.
        messageDao.insertMessages(messages.map(Message::toEntity))
    }

    override suspend fun saveMessage(message: Message) {
        messageDao.insertMessage(message.toEntity())
    }

    override suspend fun deleteMessage(channelId: String, messageId: String) {
        messageDao.deleteMessage(channelId, messageId)
    }

    override suspend fun updateMessagesStatus(timeToken: Long, status: Message.Status) {
        // timeToken is matched against publishedAt across all channels, because the DAO update has
        // no channel filter.
        messageDao.updateMessagesStatus(timeToken, status.toEntityStatus())
    }
}
