/*
 * Invoking this suspend operator makes the initializer reconnect, with no delay and no retry
 * counting.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import kotlinx.coroutines.CoroutineScope

class PubNubInitializerStatusListenerReconnect(
    private val initializer: PubNubInitializer,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        initializer.reconnect()
    }
}
