/*
 * Logs at info level, through Timber, the result of the unstored IMAGE_UPLOAD publish.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.models.consumer.PNPublishResult
import timber.log.Timber

internal object SentEmptyMessageLogger {
    fun logSentEmptyMessage(result: PNPublishResult) {
        Timber.i("Sent empty message at: $result")
    }
}
