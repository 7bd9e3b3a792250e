/*
 * Resolves a ComfortNavMap from the component's Koin scope when invoked, applying the stored
 * qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.favourites.search

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves ComfortNavMap from the Koin scope for SearchLocationFragment.
 */
class ComfortNavMapProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ComfortNavMap {
    override operator fun invoke(): ComfortNavMap {
        // Lookup happens on each invoke, not at construction, using whatever scope the component
        // reports at that moment.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
