package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.domain.model.Message

/** Retry callback used when a send fails with a general exception. */
private class RetryOnError(
    private val initializer: PubNubInitializer,
    private val message: Message,
    private val count: Int,
) : (Exception) -> Unit {
    /**
     * Same as the PubNub variant but for any Exception; the stored count is passed unchanged.
     */
    private fun retryOnError(e: Exception) = initializer.messageRetryHandler.enqueue(message, count)
    override fun invoke(p1: Exception) = retryOnError(p1)
}
