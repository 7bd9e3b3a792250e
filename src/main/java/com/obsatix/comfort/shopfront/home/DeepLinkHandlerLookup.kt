/*
 * Packages a deferred Koin lookup of DeepLinkHandler as a no-argument function, reading from the
 * scope that getKoinScope gives for the stored ComponentCallbacks.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.DeepLinkHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class DeepLinkHandlerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> DeepLinkHandler {
    /**
     * Lookup runs again on every call, so the result follows Koin's declaration, single or
     * factory.
     */
    override fun invoke(): DeepLinkHandler =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
