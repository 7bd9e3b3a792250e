/*
 * Message paging state: loaded items, loading and has-more flags, and a time token defaulting to
 * -1.
 */
package com.ralrivio.zigkit.iam.domain.model

data class MessagePaging(
    val items: List<Message> = emptyList(),
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val lastMessageTimeToken: Long = -1L
)
