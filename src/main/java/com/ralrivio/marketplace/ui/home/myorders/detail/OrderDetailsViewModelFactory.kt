/*
 * Builds the ViewModelProvider.Factory for OrderDetailsViewModel. It resolves the owner on each
 * call and passes it to zz2.a together with the qualifier, parameters and scope.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import androidx.lifecycle.ViewModelProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

class OrderDetailsViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val ownerInstance = owner()
        return zz2.a(ownerInstance, OrderDetailsViewModel::class, qualifier, parameters, null, scope)
    }
}
