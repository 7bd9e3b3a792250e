/*
 * Turns PubNub failures and other exceptions into plain Exceptions, logs them with Timber and
 * offers them to one shared channel, which consumers read through getErrorChannel.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.PubNubError
import com.pubnub.api.PubNubException
import kotlinx.coroutines.channels.Channel
import org.koin.core.annotation.Single
import timber.log.Timber

@Single
class PubNubErrorHandler {
    /**
     * Capacity 1 with trySend: if an error is already buffered or the channel is closed, a new
     * error is dropped without suspending or throwing.
     */
    private val errorChannel = Channel<Exception>(1)

    fun closeChannel() {
        errorChannel.close()
    }

    fun getErrorChannel(): Channel<Exception> {
        return errorChannel
    }

    fun handlePubNubError(exception: PubNubError) {
        Timber.d("onFailure: $exception")
        val errorException = Exception(exception.message)
        errorChannel.trySend(errorException)
    }

    fun handlePubNubException(exception: PubNubException) {
        Timber.d("onFailure: $exception")
        val errorException = Exception(exception.errorMessage)
        errorChannel.trySend(errorException)
    }

    fun handleException(exception: Exception) {
        Timber.d("onFailure: $exception")
        errorChannel.trySend(exception)
    }
}
