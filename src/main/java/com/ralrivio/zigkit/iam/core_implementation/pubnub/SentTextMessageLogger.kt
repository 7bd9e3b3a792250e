/*
 * Logs at info level the publish result of a text message sent to history.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.models.consumer.PNPublishResult
import timber.log.Timber

internal object SentTextMessageLogger {
    fun logSentTextMessage(result: PNPublishResult) {
        Timber.i("Sent message at: $result")
    }
}
