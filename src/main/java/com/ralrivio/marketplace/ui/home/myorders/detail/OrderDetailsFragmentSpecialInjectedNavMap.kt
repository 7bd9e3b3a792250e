/*
 * Resolves a NavMap from Koin on every invocation, through the container reached via the
 * callbacks, with the optional qualifier and parameters. Nothing is cached here, so the Koin
 * definition's scope decides reuse.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.NavMap

class OrderDetailsFragmentSpecialInjectedNavMap(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NavMap {
    override fun invoke(): NavMap = callbacks.getKoin().get(qualifier, parameters)
}
