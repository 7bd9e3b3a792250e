package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.core_implementation.model.MessagePagingDataItem
import com.pubnub.api.v2.entities.Channel

/**
 * Pairs the active channel with the requested page item for [PubNubInitializer.messagesStream].
 */
private class MessagesStreamTransform : suspend (Channel?, MessagePagingDataItem) -> Pair<Channel?, MessagePagingDataItem> {
    /**
     * A null channel is passed through unchanged, so each consumer decides what a missing channel
     * yields.
     */
    override suspend fun invoke(channel: Channel?, item: MessagePagingDataItem) = channel to item
}
