package com.ralrivio.zigkit.iam.core_interface

import com.ralrivio.zigkit.iam.domain.model.ChannelState
import com.ralrivio.zigkit.iam.domain.model.ChatConfig
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.User
import kotlinx.coroutines.flow.Flow

interface ChatStatePublisher {
    val messagesFlow: Flow<List<Message>>
    /**
     * Connection and alert flows are star-projected, so collectors receive values of unknown type.
     */
    val connectionStateFlow: Flow<*>
    val typingFlow: Flow<User>
    val currentUser: User
    val alertsFlow: Flow<*>
    val unreadCountFlow: Flow<Int>
    val channelStateFlow: Flow<ChannelState>
    val chatConfig: ChatConfig

    fun setOnChatScreen(isOnChatScreen: Boolean)
}
