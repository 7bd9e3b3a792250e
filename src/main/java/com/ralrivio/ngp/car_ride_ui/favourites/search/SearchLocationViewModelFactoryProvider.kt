/*
 * Builds a Koin-backed ViewModelProvider.Factory for SearchLocationViewModel on demand, calling
 * the owner producer only when invoked rather than at construction.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Provides the ViewModel factory for SearchLocationFragment.
 */
class SearchLocationViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The class literal fixes the produced ViewModel type, while the qualifier, parameters and
        // scope are passed through unchanged.
        return getViewModelFactory(
            ownerProducer(),
            SearchLocationViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
