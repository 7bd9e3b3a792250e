/*
 * Produces a NavMap on demand by resolving it from the Koin scope linked to the given
 * ComponentCallbacks, with an optional qualifier and optional parameters.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.KoinScopes
import unnamed.NavMap

class NavMapProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<NavMap> {
    /**
     * The scope is looked up on every call, and nothing is cached here.
     */
    override fun invoke(): NavMap =
        KoinScopes.scopeOf(callbacks).g<NavMap>(
            NavMap::class,
            qualifier,
            parameters,
        )
}
