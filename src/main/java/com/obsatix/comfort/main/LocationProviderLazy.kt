/*
 * Supplies a LocationProvider on each invoke by passing its class, the optional qualifier and the
 * parameter function to KoinScopes.koinOf for the stored component callbacks.
 */
package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.KoinScopes
import com.ralrivio.core.device.locations.LocationProvider
import org.koin.core.qualifier.Qualifier

class LocationProviderLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> LocationProvider {
    override fun invoke(): LocationProvider =
        KoinScopes.koinOf(callbacks).g(LocationProvider::class, qualifier, function)
}
