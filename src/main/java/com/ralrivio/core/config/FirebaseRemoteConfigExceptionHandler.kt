/*
 * Logs each exception a coroutine hands it at error level under the FirebaseRemoteConfig tag,
 * without rethrowing it. Coroutines only find it when it is built with
 * CoroutineExceptionHandler.Key and placed in their context.
 */
package com.ralrivio.core.config

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

// Logs errors raised while fetching and saving the remote config.
class FirebaseRemoteConfigExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.tag("FirebaseRemoteConfig").e(exception)
    }
}
