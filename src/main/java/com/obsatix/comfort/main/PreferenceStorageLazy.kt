package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.KoinScopes
import unnamed.PreferenceStorage
import org.koin.core.qualifier.Qualifier

class PreferenceStorageLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> PreferenceStorage {
    /**
     * Each call looks up Koin again; this class caches no instance itself.
     */
    override fun invoke(): PreferenceStorage =
        KoinScopes.koinOf(callbacks).g(PreferenceStorage::class, qualifier, function)
}
