package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModelProvider
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner as cz8
import org.koin.core.qualifier.Qualifier as y76
import unnamed.zz2

/**
 * Produces the factory for MarketplaceViewModel; owner is invoked on every call rather than
 * captured at construction.
 */
class CartFragmentSharedViewModelFactory(
    private val owner: () -> cz8,
    private val qualifier: y76?,
    private val parameters: Function0<*>?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return zz2.a(owner(), MarketplaceViewModel::class, qualifier, parameters, null, scope)
    }
}
