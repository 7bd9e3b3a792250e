package com.ralrivio.zigkit.iam.core_implementation.pubnub

/**
 * Callable reference to `PubNubInitializer.onRefreshClientData`,
 * as used by the periodic checker setup.
 */
private class OnRefreshClientDataReference(private val receiver: PubNubInitializer) : suspend () -> Unit {
    /**
     * Forwards to onRefreshClientData and suspends until that call finishes.
     */
    override suspend fun invoke() {
        receiver.onRefreshClientData()
    }
}
