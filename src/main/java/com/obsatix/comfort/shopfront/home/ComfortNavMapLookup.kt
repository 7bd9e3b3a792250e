/*
 * Resolves ComfortNavMap from Koin on demand; the stored callbacks object selects the scope, and
 * the optional qualifier and parameter definition are forwarded to get unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ComfortNavMapLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> ComfortNavMap {
    /**
     * Koin's get throws if no matching definition is registered in the scope.
     */
    override fun invoke(): ComfortNavMap =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
