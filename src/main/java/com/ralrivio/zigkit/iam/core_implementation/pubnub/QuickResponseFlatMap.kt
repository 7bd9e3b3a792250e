/*
 * Makes the quick-response list stream for one channel emission. A null channel gives a single
 * empty list. Otherwise it gives an empty list, then the loaded responses.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.v2.entities.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Builds the quick-response flow for a single channel emission.
 * Extracted from the `flatMapLatest` lambda in
 * [PubNubInitializer.quickResponseMessageStream].
 */
private suspend fun FlowCollector<List<String>>.emitQuickResponsesFor(
    initializer: PubNubInitializer,
    channel: Channel?,
) {
    val flow: Flow<List<String>> = if (channel == null) flowOf(emptyList()) else flow {
        // The empty list goes out first, so collectors get one before the load finishes.
        emit(emptyList())
        // A null current user counts as not a driver.
        emit(
            initializer.eventHandler.loadQuickResponseList(
                channel.name, initializer.currentUser?.isDriver == true
            )
        )
    }
    emitAll(flow)
}
