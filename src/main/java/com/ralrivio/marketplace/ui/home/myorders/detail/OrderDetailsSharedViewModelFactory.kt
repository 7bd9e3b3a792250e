/*
 * Builds the ViewModelProvider.Factory for MarketplaceViewModel. It resolves the owner on each
 * call and passes it to zz2.a together with the qualifier, parameters and scope.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModelProvider
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

class OrderDetailsSharedViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // owner() runs on every invoke, so the owner is not fixed when the object is created.
        val ownerInstance = owner()
        return zz2.a(ownerInstance, MarketplaceViewModel::class, qualifier, parameters, null, scope)
    }
}
