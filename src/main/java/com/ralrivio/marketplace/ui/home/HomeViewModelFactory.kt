/*
 * Builds, on demand, the Koin ViewModelProvider.Factory for HomeViewModel, using the given
 * qualifier, optional parameters and scope.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HomeViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when the factory is requested, so each call picks up whatever
        // store owner the lambda currently returns.
        val vmStoreOwner = owner()
        return getViewModelFactory(
            vmStoreOwner,
            HomeViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }

}
