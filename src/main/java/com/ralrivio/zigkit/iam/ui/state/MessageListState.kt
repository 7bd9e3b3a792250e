/*
 * Holds one message list with paging, loading and typing flags.
 */
package com.ralrivio.zigkit.iam.ui.state

data class MessageListState(
    val items: List<MessageItemState> = emptyList(),
    val hasMore: Boolean = false,
    val lastMessageTimeToken: Long? = null,
    val loadingMore: Boolean = false,
    val typing: Boolean = false
)
