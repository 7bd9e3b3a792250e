/*
 * Resolves a NotificationTokenGenerator from the given component's Koin scope on every invocation,
 * with the optional qualifier and parameters, so it can be passed where a () ->
 * NotificationTokenGenerator is expected.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.core.notification.NotificationTokenGenerator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class NotificationTokenGeneratorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<NotificationTokenGenerator> {
    /**
     * The lookup is repeated on each call; nothing is stored.
     */
    override fun invoke(): NotificationTokenGenerator =
        callbacks.getKoinScope().get<NotificationTokenGenerator>(qualifier, function)
}
