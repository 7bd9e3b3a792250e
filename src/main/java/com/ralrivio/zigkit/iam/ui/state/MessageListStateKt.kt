/*
 * Converts a domain message page into list UI state, formatting each message for the viewing user.
 */
@file:JvmName("MessageListStateKt")

package com.ralrivio.zigkit.iam.ui.state

import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import com.ralrivio.zigkit.iam.domain.model.MessagePaging
import com.ralrivio.zigkit.iam.ui.model.DisplayUser
import com.ralrivio.zigkit.iam.ui.model.toDisplayMessage

fun MessagePaging.toMessageListState(
    dateFormatter: DateFormatter,
    currentUser: DisplayUser?
): MessageListState {
    // isMine uses the default id comparison for each item.
    val list = items
        .map { MessageItemState(message = it.toDisplayMessage(dateFormatter), currentUser = currentUser) }

    // Typing always starts false; paging fields copy over unchanged.
    return MessageListState(
        items = list,
        hasMore = hasMore,
        lastMessageTimeToken = lastMessageTimeToken,
        loadingMore = isLoadingMore,
        typing = false
    )
}
