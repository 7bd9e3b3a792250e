package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.ralrivio.zigkit.iam.domain.model.Message

/** Retry callback used when sending an image message fails. */
private class SendImageRetryCallback(
    private val initializer: PubNubInitializer,
    private val message: Message,
) : (Exception) -> Unit {
    /**
     * The exception is ignored, and the message is enqueued without a count, unlike the other
     * retry callbacks.
     */
    private fun retryFailedSend(e: Exception) = initializer.messageRetryHandler.enqueue(message)
    override fun invoke(p1: Exception) = retryFailedSend(p1)
}
