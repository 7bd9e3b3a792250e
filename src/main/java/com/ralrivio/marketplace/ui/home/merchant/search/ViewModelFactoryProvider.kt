/*
 * Builds a ViewModelProvider.Factory for MerchantSearchViewModel on demand, from the owner
 * producer, a Koin qualifier, an optional parameters producer and a Koin scope.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.zz2

class ViewModelFactoryProvider(private val owner: () -> ViewModelStoreOwner,
                               private val qualifier: Qualifier?,
                               private val parameters: (() -> ParametersHolder)?,
                               private val scope: Scope) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // owner() is called on each invoke, so the result is built for whichever owner the
        // producer returns at that moment. null is passed in the fifth position.
        return zz2.a(
            owner(),
            MerchantSearchViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )

    }
}
