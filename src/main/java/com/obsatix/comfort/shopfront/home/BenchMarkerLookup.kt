/*
 * Exposes a lazy Koin lookup of BenchMarker as a function type, so callers can hold it and resolve
 * the instance later from the callbacks' scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.core.analytics.base.BenchMarker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class BenchMarkerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> BenchMarker {
    /**
     * The scope is fetched on every call rather than once at construction.
     */
    override fun invoke(): BenchMarker =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
