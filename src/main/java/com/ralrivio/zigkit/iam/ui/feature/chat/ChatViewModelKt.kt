/*
 * Builds the chat message-list state as a flow. Each channel state from the publisher is converted
 * using the date formatter and the optional user, then combined with the publisher's
 * connection-state flow. The public function only delegates to the private builder.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import com.ralrivio.zigkit.iam.ui.model.DisplayUser
import com.ralrivio.zigkit.iam.ui.state.MessageListState
import com.ralrivio.zigkit.iam.ui.state.toMessageListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal fun observeMessageListState(
    user: DisplayUser?,
    publisher: ChatStatePublisher,
    dateFormatter: DateFormatter
): Flow<MessageListState> {
    return buildMessageListFlow(user, publisher, dateFormatter)
}

private fun buildMessageListFlow(
    user: DisplayUser?,
    publisher: ChatStatePublisher,
    dateFormatter: DateFormatter
): Flow<MessageListState> {
    val channelFlow = publisher.channelStateFlow.map {
        it.toMessageListState(
            dateFormatter,
            user
        )
    }

    // combine emits nothing until both flows have emitted once. After that, each emission from
    // either flow reruns the lambda with the other flow's latest value, and the connection value
    // is copied into the typing field.
    return combine(
        channelFlow,
        publisher.connectionStateFlow,
    ) { messageListState, typingUser ->
        messageListState.copy(typing = typingUser)
    }
}
