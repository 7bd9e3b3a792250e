/*
 * On each invoke, builds a ViewModel factory for StreetHailViewModel through op4.a, from the owner
 * produced at that moment and the stored qualifier, parameters and Koin scope.
 */
package com.ralrivio.taxi_ui.streethail

import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.op4

private class StreetHailViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * ownerProducer runs on every call, so its owner must be available whenever a factory is
     * requested.
     */
    override fun invoke(): ViewModelProvider.Factory =
        op4.a(
            ownerProducer(),
            StreetHailViewModel::class, 
            qualifier, 
            parameters, 
            null, 
            scope
        )
}
