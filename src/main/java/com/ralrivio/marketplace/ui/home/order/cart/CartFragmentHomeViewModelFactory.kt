/*
 * Produces the ViewModelProvider.Factory for HomeViewModel. Each call resolves the owner from its
 * producer at that moment, not at construction, and passes it to zz2.a along with the
 * HomeViewModel class, the optional qualifier and parameters, and the Koin scope.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModelProvider
import com.ralrivio.marketplace.ui.home.HomeViewModel
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

class CartFragmentHomeViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return zz2.a(owner(), HomeViewModel::class, qualifier, parameters, null, scope)
    }
}
