package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.KoinScopes
import unnamed.LocationProvider
import unnamed.y76

class LocationProviderLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: y76?,
    private val function: (() -> Any?)?
) : () -> LocationProvider {
    /**
     * Each call looks up Koin again; this class caches no instance itself.
     */
    override fun invoke(): LocationProvider =
        KoinScopes.koinOf(callbacks).g(LocationProvider::class, qualifier, function)
}
