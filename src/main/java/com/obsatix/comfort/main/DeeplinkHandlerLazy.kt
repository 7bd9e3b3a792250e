/*
 * Supplies a DeeplinkHandler on each invoke by handing its class, the optional qualifier and the
 * parameter function to KoinScopes.koinOf's result for the component.
 */
package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.DeeplinkHandler
import unnamed.KoinScopes
import org.koin.core.qualifier.Qualifier

class DeeplinkHandlerLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> DeeplinkHandler {
    override fun invoke(): DeeplinkHandler =
        KoinScopes.koinOf(callbacks).g(DeeplinkHandler::class, qualifier, function)
}
