/*
 * Each call fetches a ComfortNavMap from the Koin scope tied to the given component callbacks,
 * using the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.map.ComfortNavMap
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ComfortNavMapProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ComfortNavMap {
    /**
     * The scope lookup repeats on every invocation, because nothing is cached in this class.
     */
    override fun invoke(): ComfortNavMap =
        callbacks.getKoinScope().get(ComfortNavMap::class, qualifier, parameters)
}
