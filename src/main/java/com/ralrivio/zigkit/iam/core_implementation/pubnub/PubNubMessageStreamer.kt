/*
 * Keeps a typing flag and paging state in StateFlows for observers, and forwards message reads,
 * writes and status changes to the local data source. Paging starts as a default
 * MessagePagingDataItem and changes only through resetPaging or updatePaging; typing changes only
 * through setTyping. Page numbers are multiplied by 20 before the query.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.core_implementation.datasource.IAMLocalDataSource
import com.ralrivio.zigkit.iam.core_implementation.model.MessagePagingDataItem
import com.ralrivio.zigkit.iam.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Single

/**
 * Holds typing and paging state for a chat and reads and writes messages
 * through the local data source.
 */
@Single
internal class PubNubMessageStreamer(private val localDatasource: IAMLocalDataSource) {
    private val mutableTyping = MutableStateFlow(false)
    val typing: StateFlow<Boolean> = mutableTyping.asStateFlow()

    private val mutablePaging = MutableStateFlow(MessagePagingDataItem())
    val paging: StateFlow<MessagePagingDataItem> = mutablePaging.asStateFlow()

    /**
     * Page 0 passes 0 and page 3 passes 60 to observeMessages.
     */
    fun getMessagesPage(channelId: String, page: Int) =
        localDatasource.observeMessages(channelId, page.times(20))

    fun observeSentMessages(channelId: String, currentUserId: String) =
        localDatasource.observeMessagesByStatus(channelId, Message.Status.Sent, currentUserId)

    fun resetPaging() {
        mutablePaging.update { MessagePagingDataItem() }
    }

    /**
     * update applies onUpdate atomically and may run it again if another write races, so onUpdate
     * should have no side effects.
     */
    fun updatePaging(onUpdate: (MessagePagingDataItem) -> MessagePagingDataItem) {
        mutablePaging.update(onUpdate)
    }

    fun setTyping(isTyping: Boolean) {
        mutableTyping.update { isTyping }
    }

    suspend fun storeMessage(message: Message) {
        localDatasource.saveMessage(message)
    }

    suspend fun getMessage(channelId: String, messageId: String) =
        localDatasource.getMessage(channelId, messageId)

    /**
     * Removes the stored message and returns it, or null when there is none.
     */
    suspend fun deleteMessage(channelId: String, messageId: String): Message? =
        localDatasource.getMessage(channelId, messageId)?.also {
            // Deletion runs only when the lookup found a message, so a missing id makes no delete
            // call.
            localDatasource.deleteMessage(channelId, messageId)
        }

    suspend fun storeMessages(messages: List<Message>) {
        localDatasource.saveMessages(messages)
    }

    suspend fun markMessagesStatus(timeToken: Long, status: Message.Status) {
        localDatasource.updateMessagesStatus(timeToken, status)
    }

    /**
     * Returns the messages that currently have the given status; nothing is written.
     */
    suspend fun setMessageStatus(channelId: String, status: Message.Status) =
        localDatasource.getMessagesByStatus(channelId, status)

    suspend fun getMessagesByType(channelId: String, type: Message.Type) =
        localDatasource.getMessagesByType(channelId, type)
}
