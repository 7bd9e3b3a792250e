/*
 * Turns a paging record into the domain MessagePaging, copying isFetching, hasMore and the last
 * timetoken while always starting with an empty item list.
 */
package com.ralrivio.zigkit.iam.core_implementation.mapper

import com.ralrivio.zigkit.iam.core_implementation.model.MessagePagingDataItem
import com.ralrivio.zigkit.iam.domain.model.MessagePaging

internal fun MessagePagingDataItem.toMessagePaging(): MessagePaging = MessagePaging(
    items = emptyList(),
    isLoadingMore = isFetching,
    hasMore = hasMore,
    lastMessageTimeToken = lastMessageTimeToken
)
