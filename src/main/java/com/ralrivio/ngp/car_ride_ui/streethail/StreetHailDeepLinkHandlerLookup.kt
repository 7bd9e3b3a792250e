/*
 * Wraps a Koin lookup in a no-argument function, so that DeepLinkHandler is resolved from the
 * component's Koin scope only when invoked, using the stored qualifier and optional parameter
 * factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.DeepLinkHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Looks up the DeepLinkHandler from the Koin scope of the component.
 */
internal class StreetHailDeepLinkHandlerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it back.
     */
    override fun invoke(): Any = callbacks
        .getKoinScope()
        .get(DeepLinkHandler::class, qualifier, parameters)
}
