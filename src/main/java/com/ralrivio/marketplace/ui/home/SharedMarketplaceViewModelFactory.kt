/*
 * Creates, when invoked, the Koin ViewModelProvider.Factory for MarketplaceViewModel from the
 * owner, qualifier, parameters and scope given at construction.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SharedMarketplaceViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner lambda is called on every invocation, so screens whose lambdas return the same
        // owner get factories bound to that one owner.
        val vmStoreOwner = owner()
        return getViewModelFactory(
            vmStoreOwner,
            MarketplaceViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }

}
