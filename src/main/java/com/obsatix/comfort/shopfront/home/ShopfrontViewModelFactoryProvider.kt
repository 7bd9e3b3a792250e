/*
 * Builds a ViewModelProvider.Factory that creates ShopfrontViewModel through Koin, using the given
 * scope, qualifier and parameter definition.
 */
package com.obsatix.comfort.shopfront.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class ShopfrontViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
    private val scope: Scope,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Calling the producer here rather than in the constructor defers reaching the owner until
        // a factory is actually requested.
        val owner = ownerProducer()
        return getViewModelFactory(owner, ShopfrontViewModel::class, qualifier, function, null, scope)
    }
}
