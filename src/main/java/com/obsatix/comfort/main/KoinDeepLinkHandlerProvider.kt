/*
 * Looks up a DeepLinkHandler in the Koin scope reached through the stored ComponentCallbacks
 * whenever it is called, passing along the optional qualifier and parameters factory.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.DeepLinkHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinDeepLinkHandlerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * A null qualifier asks Koin for the unqualified DeepLinkHandler definition.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<DeepLinkHandler>(qualifier, function)
}
