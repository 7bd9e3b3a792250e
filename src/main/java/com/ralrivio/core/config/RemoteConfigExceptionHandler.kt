/*
 * Installed in a coroutine context, it receives uncaught exceptions and only records them through
 * Timber under the FirebaseRemoteConfig tag, without rethrowing or recovering.
 */
package com.ralrivio.core.config

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class RemoteConfigExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.tag("FirebaseRemoteConfig").e(exception)
    }
}
