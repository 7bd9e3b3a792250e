/*
 * Holds message paging state: by default no fetch is running, more pages are assumed and the page
 * starts at 1.
 */
package com.ralrivio.zigkit.iam.core_implementation.model

internal data class MessagePagingDataItem(
    val isFetching: Boolean = false,
    val hasMore: Boolean = true,
    val page: Int = 1,
    val lastMessageTimeToken: Long = -1,
)
