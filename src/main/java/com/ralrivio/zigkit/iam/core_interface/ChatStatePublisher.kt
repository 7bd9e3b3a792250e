package com.ralrivio.zigkit.iam.core_interface

import com.ralrivio.zigkit.iam.domain.model.ChatConfig
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.MessagePaging
import com.ralrivio.zigkit.iam.domain.model.User
import kotlinx.coroutines.flow.Flow

interface ChatStatePublisher {
    val messagesFlow: Flow<List<Message?>>
    /** Whether the other side is typing. */
    val connectionStateFlow: Flow<Boolean>
    /** The channel's quick responses. */
    val typingFlow: Flow<List<String>>
    val currentUser: User?
    /** Whether the chat screen is shown. */
    val alertsFlow: Flow<Boolean>
    /** Errors raised while chatting. */
    val unreadCountFlow: Flow<Exception>
    /** The current channel's page of messages. */
    val channelStateFlow: Flow<MessagePaging>
    val chatConfig: ChatConfig?

    fun setOnChatScreen(isOnChatScreen: Boolean)
}
