/*
 * Turns the Koin lookup for PerformanceManager into a no-argument function, so the dependency is
 * resolved only when invoked; the opt-in permits the internal scope accessor.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.content.ComponentCallbacks
import com.ralrivio.core.perf.PerformanceManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves PerformanceManager from the Koin scope of the given component
private class PerformanceManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<PerformanceManager> {
    /**
     * Each invocation queries the scope again with the same stored arguments.
     */
    override fun invoke(): PerformanceManager =
        callbacks.getKoinScope().get(PerformanceManager::class, qualifier, parameters)
}
