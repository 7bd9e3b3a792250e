/*
 * Defers resolution of ComfortNavMap to invocation time by wrapping the Koin lookup in a
 * Function0; the opt-in covers the internal scope accessor.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves ComfortNavMap from the Koin scope of the given component
private class ComfortNavMapProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ComfortNavMap> {
    /**
     * Koin throws at call time if no definition matches the type and qualifier.
     */
    override fun invoke(): ComfortNavMap =
        callbacks.getKoinScope().get(ComfortNavMap::class, qualifier, parameters)
}
