/*
 * Logs a PubNub exception from a failed IMAGE_UPLOAD publish at error level through Timber.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import com.pubnub.api.PubNubException
import timber.log.Timber

internal object ImageUploadErrorLogger {
    fun logImageUploadError(it: PubNubException) {
        Timber.e(it)
    }
}
