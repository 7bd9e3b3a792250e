/*
 * Resolves a DeepLinkHandler from the Koin scope tied to the given component each time invoke is
 * called, rather than at construction, passing the qualifier and parameter definition straight
 * through to the lookup.
 */
package com.ralrivio.payment.ui.manage

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.DeepLinkHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class DeepLinkHandlerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<DeepLinkHandler> {
    override fun invoke(): DeepLinkHandler {
        return callbacks.getKoinScope().get(DeepLinkHandler::class, qualifier, function)
    }
}
