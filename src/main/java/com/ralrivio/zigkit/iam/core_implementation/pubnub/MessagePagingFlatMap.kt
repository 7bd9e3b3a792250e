/*
 * Turns one (channel, page item) pair into MessagePaging values. It fetches that page from the
 * message streamer and forwards each result to the collector, keeping the item's paging data.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.core_implementation.mapper.toMessagePaging
import com.ralrivio.zigkit.iam.core_implementation.model.MessagePagingDataItem
import com.ralrivio.zigkit.iam.domain.model.MessagePaging
import com.pubnub.api.v2.entities.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Builds the page-fetch flow for a single (channel, pageItem) emission.
 * Extracted from the `flatMapLatest` lambda in
 * [PubNubInitializer.messagesStream].
 */
private suspend fun FlowCollector<MessagePaging>.emitMessagePagingFor(
    initializer: PubNubInitializer,
    value: Pair<Channel?, MessagePagingDataItem>,
) {
    val (channel, item) = value
    // Each fetched list gets the item's paging data. A null channel still triggers a fetch, but
    // its list is dropped and messages stay empty.
    emitAll(
        initializer.messageStreamer.getMessagesPage(channel?.name.orEmpty(), item.page)
            .map { list -> item.toMessagePaging().copy(messages = channel?.let { list }.orEmpty()) }
    )
}
