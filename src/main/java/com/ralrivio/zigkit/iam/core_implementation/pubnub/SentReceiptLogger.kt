/*
 * Logs at info level the result of adding a receipt message action to a message.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.models.consumer.message_actions.PNAddMessageActionResult
import timber.log.Timber

internal object SentReceiptLogger {
    fun logReceiptSent(result: PNAddMessageActionResult) {
        Timber.i("Sent receipt status at: $result")
    }
}
