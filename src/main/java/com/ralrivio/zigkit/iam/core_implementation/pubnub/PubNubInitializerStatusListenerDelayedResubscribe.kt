/*
 * After a three-second delay, cancels the given scope, then resubscribes the initializer to its
 * channel's name and raises its retry count by one, in that order.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class PubNubInitializerStatusListenerDelayedResubscribe(
    private val initializer: PubNubInitializer,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(3_000)
        scope.cancel()
        initializer.resubscribe(initializer.channel.name)
        initializer.retryCount++
    }
}
