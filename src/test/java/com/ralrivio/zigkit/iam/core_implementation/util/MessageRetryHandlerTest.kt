package com.ralrivio.zigkit.iam.core_implementation.util

import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.User
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test

/** A chat message whose sending keeps failing is resent up to the limit, then reported as failed. */
class MessageRetryHandlerTest {
    private val message = Message.createTextMessage("Hello", User("pax-1"), "chat-JOB-1001")

    @Test
    fun aFailingMessageIsResentUntilItsAttemptsRunOutThenReportedOnce() = runBlocking {
        val attempts = mutableListOf<Int>()
        val failed = CompletableDeferred<Message>()
        lateinit var handler: MessageRetryHandler
        handler = MessageRetryHandler(
            coroutineScope = this,
            // Every resend fails again and is queued with the attempt count it was given.
            onResendMessage = { failing, attempt -> attempts += attempt; handler.enqueue(failing, attempt) },
            onMaxAttemptReached = { failed.complete(it) },
            retryDelayMillis = 0,
        )
        handler.enqueue(message)

        assertEquals(message, withTimeout(5_000) { failed.await() })
        assertEquals(listOf(1, 2, 3), attempts)
    }
}
