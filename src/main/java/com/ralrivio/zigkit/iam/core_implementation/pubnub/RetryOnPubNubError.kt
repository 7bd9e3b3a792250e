package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.domain.model.Message
import com.pubnub.api.PubNubException

/** Retry callback used when a typed PubNub error occurs during a send. */
private class RetryOnPubNubError(
    private val initializer: PubNubInitializer,
    private val message: Message,
    private val count: Int,
) : (PubNubException) -> Unit {
    /**
     * The error itself is not inspected. The message is re-enqueued with the count fixed when this
     * callback was built.
     */
    private fun retryOnPubNubError(e: PubNubException) = initializer.messageRetryHandler.enqueue(message, count)
    override fun invoke(p1: PubNubException) = retryOnPubNubError(p1)
}
