/*
 * Supplies a FullStoryUserIdentifier from the Koin scope of the given component on each call,
 * using the optional qualifier and parameters, so it can stand in for a () ->
 * FullStoryUserIdentifier.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.obsatix.comfort.analytics.FullStoryUserIdentifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class FullStoryUserIdentifierProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<FullStoryUserIdentifier> {
    /**
     * Nothing is cached here: every invocation looks the dependency up again.
     */
    override fun invoke(): FullStoryUserIdentifier =
        callbacks.getKoinScope().get<FullStoryUserIdentifier>(qualifier, function)
}
