/*
 * Resolves a NavMap on every invocation from the scope that KoinScopes.getKoinScope returns for
 * the callbacks, passing the optional qualifier and parameter supplier through to the lookup.
 */
package com.ralrivio.marketplace.ui.home

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import unnamed.KoinScopes
import unnamed.NavMap

/**
 * @see [inject]
 */
private class NavMapInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> NavMap {
    override fun invoke(): NavMap =
        KoinScopes.getKoinScope(callbacks).get(NavMap::class, qualifier, parameters)
}
