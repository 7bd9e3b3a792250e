package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.v2.entities.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Builds the per-channel, per-user `Long` flow for a single channel emission;
 * emits 0 when there is no channel.
 * Extracted from a `flatMapLatest` lambda in [PubNubInitializer].
 */
private suspend fun FlowCollector<Long>.emitTypingFor(
    initializer: PubNubInitializer,
    channel: Channel?,
) {
    // No channel emits a single 0. A null current user is observed under an empty id rather than
    // skipped.
    val flow: Flow<Long> = if (channel == null) flowOf(0)
    else initializer.messageStreamer.observeSentMessages(
        channel.name, initializer.currentUser?.id.orEmpty()
    )
    emitAll(flow)
}
