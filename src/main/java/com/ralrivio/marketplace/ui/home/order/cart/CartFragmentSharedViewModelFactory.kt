/*
 * Produces the ViewModelProvider.Factory for MarketplaceViewModel. The owner is resolved from its
 * producer on each call, then passed to zz2.a with the MarketplaceViewModel class, the optional
 * qualifier and parameters, and the Koin scope.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModelProvider
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

class CartFragmentSharedViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return zz2.a(owner(), MarketplaceViewModel::class, qualifier, parameters, null, scope)
    }
}
