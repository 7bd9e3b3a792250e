/*
 * Supplies, on demand, a ViewModelProvider.Factory for MarketplaceViewModel, returned by zz2.a
 * from the owner, qualifier, parameters and scope given at construction.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.lifecycle.ViewModelProvider
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

public class MarketplaceViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // owner() runs on every invoke, so the owner is read late rather than at construction; the
        // fifth argument is always null.
        return zz2.a(owner(), MarketplaceViewModel::class, qualifier, parameters, null, scope)
    }
}
