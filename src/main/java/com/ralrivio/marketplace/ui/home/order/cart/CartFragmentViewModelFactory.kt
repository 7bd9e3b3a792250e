/*
 * Produces the ViewModelProvider.Factory for CartViewModel. The owner is resolved from its
 * producer on each call and passed to zz2.a with CartViewModel's class, the optional qualifier and
 * parameters, and the scope.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

class CartFragmentViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return zz2.a(owner(), CartViewModel::class, qualifier, parameters, null, scope)
    }
}
