package com.ralrivio.zigkit.iam.core_implementation.util

import com.ralrivio.zigkit.iam.domain.model.Message
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Retries failed messages one at a time from a queue, waiting retryDelayMillis before each resend.
 * Items whose attempts reached maxRetries go to onMaxAttemptReached instead.
 */
internal class MessageRetryHandler(
    private val coroutineScope: CoroutineScope,
    private val onResendMessage: suspend (message: Message, attemptCount: Int) -> Unit,
    private val onMaxAttemptReached: (message: Message) -> Unit,
    private val maxRetries: Int = 3,
    private val retryDelayMillis: Long = 2000,
) {

    private var retryJob: Job? = null

    // Queue to hold items to be processed
    private val pendingQueue = ConcurrentLinkedQueue<MessageRetryItem>()

    // Starts a job that drains the queue
    private fun processFailedMessages() {
        retryJob = coroutineScope.launch {
            // The loop ends once the queue is empty, and a later enqueue starts a new job. Items
            // run serially, so three queued items take at least 6,000 ms with the defaults.
            while (pendingQueue.isNotEmpty()) {
                val item = pendingQueue.poll() ?: continue
                if (item.attempts < maxRetries) {
                    delay(retryDelayMillis)
                    // Passes the next attempt number. This handler never requeues on its own, so
                    // onResendMessage must call enqueue with that count for a further retry.
                    onResendMessage(item.message, item.attempts + 1)
                    Timber.tag("IAM:MessageRetryHandler").i("onResendMessage(${item.id}) with attempt: ${item.attempts}")
                } else {
                    onMaxAttemptReached(item.message)
                    Timber.tag("IAM:MessageRetryHandler").d("onMaxAttemptReached: $item")
                }
            }
        }
    }

    /**
     * Stops only the running drain. Queued items stay and are processed after the next enqueue.
     */
    fun cancel() {
        retryJob?.cancel()
    }

    /**
     * Enqueues the failed message for later retry.
     *
     * @param message The failed message to retry.
     * @param attempt The current attempt count for this message.
     */
    fun enqueue(
        message: Message,
        attempt: Int = 0
    ) {
        Timber.tag("IAM:MessageRetryHandler").i(
            message = "Enqueue failed message to retry: ${message.id}"
        )
        pendingQueue.offer(
            MessageRetryItem(
                message = message,
                attempts = attempt,
                id = message.id,
            )
        )

        // If retry job isn't running, start processing
        if (retryJob?.isActive != true) {
            processFailedMessages()
        }
    }
}
